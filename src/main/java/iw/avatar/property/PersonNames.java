package iw.avatar.property;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a Chinese name in pinyin: the full spelling and the initials, both lower case.
 */
public final class PersonNames {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PersonNames() {
    }

    /**
     * A character with no pinyin is kept as it is, in lower case. A null name gives null parts.
     */
    public static PersonName parse(String name) {
        if (name == null)
            return new PersonName(null, null);
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
            }
            String part = (spellings == null || spellings.length == 0)
                    ? String.valueOf(Character.toLowerCase(c)) : spellings[0];
            full.append(part);
            initials.append(part.charAt(0));
        }
        return new PersonName(full.toString(), initials.toString());
    }
}
