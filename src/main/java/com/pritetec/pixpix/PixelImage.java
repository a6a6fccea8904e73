/*
 * Wraps one bitmap and hands out square copies at fixed sizes, scaled without filtering so pixels
 * stay hard-edged. The mega, medium and small getters double their stored size, giving 2048, 1300
 * and 850 per side, while the original getter uses 300 as is. Aspect ratio is not kept.
 */
package com.pritetec.pixpix;

import android.graphics.Bitmap;

public class PixelImage
{
    private Bitmap bmp;
    private boolean NO_IMAGE_FILTER = false;
 
    private int[] megaSize = {1024, 1024};
    private int[] mediumSize = {650, 650};
    private int[] smallSize = {425, 425};
    private int[] origSize = {300, 300};

    
    public PixelImage(Bitmap orig)
    {
        bmp = orig;
    }
 
    public Bitmap getMegaPixelImage()
    {
        return Bitmap.createScaledBitmap(bmp, megaSize[0]*2, megaSize[1]*2, NO_IMAGE_FILTER);
    }
    
    public Bitmap getMediumPixelImage()
    {
        return Bitmap.createScaledBitmap(bmp, mediumSize[0]*2, mediumSize[1]*2, NO_IMAGE_FILTER);
    }
    
    public Bitmap getSmallPixelImage()
    {
        return Bitmap.createScaledBitmap(bmp, smallSize[0]*2, smallSize[1]*2, NO_IMAGE_FILTER);
    }
    
    public Bitmap getOriginalPixelImage()
    {
        return Bitmap.createScaledBitmap(bmp, origSize[0], origSize[1], NO_IMAGE_FILTER);
    }
    
    /**
     * Frees the wrapped bitmap; the getters must not be called afterwards.
     */
    public void recycle()
    {
        bmp.recycle();
    }
}
