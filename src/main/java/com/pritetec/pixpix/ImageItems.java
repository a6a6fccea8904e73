package com.pritetec.pixpix;

public class ImageItems {

	/**
	 * Words are stored in upper case with multi-word items run together, such as ICECREAM,
	 * LIGHTBULB or HARDDRIVE. Position is the key: index 0 is CAT, 1 OWL, 2 BURGER. Some words
	 * occur twice, BUTTERFLY among them, so two indices give the same answer and a search by name
	 * finds only the first.
	 */
	public String[] imageNames = { "CAT", "OWL", "BURGER", "VEGETABLES", "SWEETS", "TRUCK", "GLASSES",
			"SCISSORS", "TRAIN", "TIGER", "PARROT", "MOUNTAIN", "COMPUTER",
			"COFFEE", "FRUIT", "FISH", "BUBBLES", "BOAT", "DOGS", "PLANE",
			"PENS", "GUITAR", "BARK", "FIRE", "BOOKS", "SAND", "SEEDS",
			"PALM", "LIZARD", "PENGUIN", "SKYSCRAPER", "LIGHTBULB", "LIGHTNING",
			"PUB", "BASKET", "GRASS", "HANDLE", "HAT", "HELICOPTER", "HINGE",
			"HOOP", "HORSE", "HOUSE", "GOLDFISH", "ICECREAM", "FIREWORKS",
			"FISHERMAN", "FLOWERS", "FORK", "GIRAFFE", "GLASS", "GLOVES",
			"FEET", "EARTH", "FEATHER", "COAT", "KEYBOARD", "KEYS", "KNIFE",
			"LAMP", "LIPS", "LOGS", "MATCHES", "MEDICINE", "MIRROR", "MOON",
			"MOP", "MOUSE", "MUSHROOMS", "NEST", "NEWSPAPER", "NOSE", "NUTS",
			"OAR", "OVEN", "PAINT", "PARCELS", "PARTY", "PAINTING", "PEDAL",
			"PENCIL", "PEPPERS", "PHONE", "PIANO", "PIG", "PIPE", "PLANT",
			"PLUG", "POSTBOX", "BAR", "JIGSAW", "PYRAMID", "REMOTE", "RIVER",
			"ROOF", "ROPE", "SANDWICH", "SAUCEPAN", "SAUSAGES", "SCREWS",
			"SEAWEED", "SHARK", "SHEEP", "SHOE", "SHOWER", "SNAKE", "SOCKET",
			"SOCKS", "SOLE", "SPEAKERS", "SPHINX", "SPIDER", "SPOON", "STAIRS",
			"STAMP", "STAR", "STATUE", "STONEHENGE", "STOOL", "STRAWBERRY",
			"STRING", "SWITCH", "TAP", "NAILS", "TREE", "JEANS", "WATCH",
			"WATERFALL", "WHALE", "WHEEL", "WINDOW", "WOOD", "BUTTERFLY", "BATTERIES",
			"MOTORBIKE", "BONE", "BOOKCASE", "BOWL", "BREAD",
			"BRICK", "BRUSH", "BUCKLE", "BUD", "CABLES", "CAKE", "CAMEL", "CAR", "CARPET", "CDS",
			"CHAIR", "CHICKEN", "CLAWS", "CLOUDS", "DOOR", "COW", "DOLPHIN",
			"COCONUT", "DRAGON", "EGGS", "CURRY", "GARLIC", "LEMONS", "DOTS", "DOORBELL", "ELEPHANT",
			"EYE", "BBQ", "BEAR", "BED", "BELT", "DRESS", "DRUMS", "LAKE", "GOOSEBERRY",
			"EARRINGS", "CACTUS", "CASSETTE", "WITCH", "CRYSTAL",
			"LABYRINTH", "KEYRING","LIPSTICK","SPONGE","CORAL","CARDS","DICE","MONEY","WALLET","BINOCULARS",
			"CHOCOLATE","BEER","COOKIES","WINE","PANDA","UMBRELLA","BLIND","COMB","TOOTHBRUSH","TOES","KNEE","BICEP",
			"BEARD","PRESIDENT","MEERKAT","ICE","ICICLE","CAVE","JELLY","DESSERT","RULER","ERASER","QUILL","DOCTOR",
			"POLICE","SOLDIER","ROCK","SUBWAY","FLY","FOREST","PEAR","PEACH","ORANGE","BUTTERFLY","BEETLE","ANT",
			"BEANS","CORN","WHEAT","SNAIL","FROG","OCTOPUS","SLUG","HARDDRIVE","PADLOCK","RING","PINS","RABBIT",
			"WINDMILL","CRANE","MAKEUP","GRAPES","CAMERA","THREAD","GAMEPAD","AXE","LAWNMOWER","MICROPHONE","ONION",
			"TEDDY","ROSES"
	};
	
	/**
	 * Credit strings kept by position. Names repeat across entries, e.g. Contributor014 and
	 * Contributor115 each appear several times and Contributor152 twice in a row, so a name does
	 * not identify a single index. The strings are held exactly as written, with no trimming or
	 * parsing here.
	 */
	public String[] copyRights = { "Contributor001", "Contributor002", "Contributor003", "Contributor004",
			"Contributor005", "Contributor006", "Contributor003", "Contributor007", "Contributor008",
			"Contributor009", "Contributor010", "Contributor011", "Contributor012", "Contributor013",
			"Contributor014", "Contributor015", "Contributor016", "Contributor017",
			"Contributor018", "Contributor019", "Contributor020", "Contributor021",
			"Contributor022", "Contributor023", "Contributor024", "Contributor025",
			"Contributor026", "Contributor027", "Contributor028", "Contributor029", "Contributor030",
			"Contributor031", "Contributor032", "Contributor033", "Contributor034", "Contributor035",
			"Contributor036", "Contributor037", "Contributor038", "Contributor039",
			"Contributor040", "Contributor041", "Contributor042", "Contributor043",
			"Contributor044", "Contributor045", "Contributor046", "Contributor047", "Contributor048",
			"Contributor010", "Contributor049", "Contributor050", "Contributor051", "Contributor052",
			"Contributor053", "Contributor054", "Contributor055", "Contributor056", "Contributor057",
			"Contributor058", "Contributor059", "Contributor060", "Contributor061",
			"Contributor062", "Contributor063", "Contributor064", "Contributor065",
			"Contributor066", "Contributor067", "Contributor068", "Contributor069",
			"Contributor070", "Contributor071", "Contributor072", "Contributor073", "Contributor074",
			"Contributor075", "Contributor076", "Contributor077", "Contributor078",
			"Contributor079", "Contributor080", "Contributor081", "Contributor082", "Contributor002",
			"Contributor083", "Contributor084", "Contributor085", "Contributor086", "Contributor087",
			"Contributor088", "Contributor089", "Contributor090", "Contributor091", "Contributor092", "Contributor093",
			"Contributor094", "Contributor095", "Contributor096", "Contributor097", "Contributor098",
			"Contributor099", "Contributor100", "Contributor054", "Contributor101", "Contributor102",
			"Contributor103", "Contributor104", "Contributor105", "Contributor106", "Contributor107",
			"Contributor108", "Contributor109", "Contributor110", "Contributor014",
			"Contributor111", "Contributor112", "Contributor113", "Contributor114",
			"Contributor115", "Contributor014", "Contributor116", "Contributor117", "Contributor118",
			"Contributor119", "Contributor054", "Contributor120", "Contributor121", "Contributor122",
			"Contributor123", "Contributor124", "Contributor125", "Contributor126", "Contributor127",
			"Contributor128", "Contributor129", "Contributor130", "Contributor131",
			"Contributor132", "Contributor133", "Contributor134", "Contributor135", "Contributor136",
			"Contributor137", "Contributor138", "Contributor139", "Contributor140",
			"Contributor141", "Contributor142", "Contributor143", "Contributor129", "Contributor144",
			"Contributor145", "Contributor146", "Contributor147", "Contributor148", "Contributor115", "Contributor149",
			"Contributor150", "Contributor151", "Contributor152","Contributor152", "Contributor153", "Contributor154",
			"Contributor155", "Contributor156", "Contributor157", "Contributor158", "Contributor159", "Contributor105",
			"Contributor160", "Contributor161", "Contributor162", "Contributor163", "Contributor164",
			"Contributor165", "Contributor166", "Contributor167", "Contributor168", "Contributor169", "Contributor170",
			"Contributor171", "Contributor172", "Contributor173", "Contributor174", "Contributor175", "Contributor176",
			"Contributor177", "Contributor178", "Contributor115", "Contributor179", "Contributor180", "Contributor181",
			"Contributor182", "Contributor183", "Contributor184", "Contributor185", "Contributor186",
			"Contributor187", "Contributor188", "Contributor189", "Contributor190","Contributor191",
			"Contributor192","Contributor193 ","Contributor194","Contributor195","Contributor196",
			"Contributor197","Contributor198","Contributor199","Contributor200","Contributor201","Contributor202",
			"Contributor203","Contributor204","Contributor205","Contributor206","Contributor207","Contributor208",
			"Contributor209","Contributor210","Contributor211","Contributor212","Contributor213",
			"Contributor214","Contributor215","Contributor216","Contributor217","Contributor193",
			"Contributor218","Contributor219","Contributor220","Contributor221","Contributor222",
			"Contributor223","Contributor224","Contributor225","Contributor226","Contributor227","Contributor228",
			"Contributor229","Contributor230","Contributor231","Contributor161","Contributor232","Contributor233","Contributor234",
			"Contributor235","Contributor236"
	};

	/**
	 * Nothing to set up: both arrays come from the field initializers, which run before this body.
	 */
	public ImageItems() {
	}

	/**
	 * Returns the word at a zero-based position with no range check: getItemAt(5) is "TRUCK",
	 * while a negative index or one past the end throws ArrayIndexOutOfBoundsException. Strings
	 * are immutable, so a caller cannot change the stored word through the returned value.
	 */
	public String getItemAt(int index) {
		return imageNames[index];
	}
}
