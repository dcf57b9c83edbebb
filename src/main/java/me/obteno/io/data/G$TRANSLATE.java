package me.obteno.io.data;

/**
 * The first value is the code returned as the translation language; the second is the app language
 * key it is matched against.
 */
public enum G$TRANSLATE {
    EN("en", "en_us"), ES("es", "es"), CN("zh-CN", "zh_cn"),
    TW("zh-TW", "zh_tw"), KO("ko", "ko_kr"), DE("de", "de"),
    JA("ja", "ja"), HU("hu", "hu"), VI("vi", "vi"), TH("th", "th_th");

    private final String translateLanguage;

    private final String language;

    /**
     * The first constant wins: a match is either a case-insensitive equal key or a key contained
     * in the input, for example "en_us_x" matches EN. Returns null if nothing matches, and a null
     * input throws.
     */
    public static String getTranslateLanguage(String language) {
        String translateLan = null;

        for (G$TRANSLATE translate : G$TRANSLATE.values()) {
            // contains is case-sensitive while the equality test is not, so "EN_US" matches only
            // through equalsIgnoreCase.
            if (translate.language.equalsIgnoreCase(language) || language.contains(translate.language)) {
                translateLan = translate.translateLanguage;
                break;
            }
        }

        return translateLan;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }

    G$TRANSLATE(String translateLanguage, String language) {
        this.translateLanguage = translateLanguage;
        this.language = language;
    }

    /**
     * Overloads equals with a String parameter instead of overriding equals(Object), so it is only
     * used when the argument's static type is String.
     */
    public boolean equals(String otherName) {
        return (translateLanguage == null) ? otherName == null : translateLanguage.equals(otherName);
    }
}
