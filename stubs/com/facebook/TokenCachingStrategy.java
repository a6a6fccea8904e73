/*
 * Stand-in for Facebook's token cache; the stand-in session caches no token.
 */
package com.facebook;

public abstract class TokenCachingStrategy {
}
