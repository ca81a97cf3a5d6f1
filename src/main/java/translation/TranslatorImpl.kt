package translation

/**
 * Letter maps built from index-aligned Cyrillic and Latin lists, with capital and title-case forms
 * (Љ ↔ Lj and LJ). The longest key matches first, so the digraphs lj, nj, dž win over l, n, d.
 */
class TranslatorImpl(cyrillic: List<String>, latin: List<String>) : Translator {
    val cyrillicToLatin = HashMap<String, String>()
    val latinToCyrillic = HashMap<String, String>()

    init {
        for ((c, l) in cyrillic.zip(latin)) {
            if (c.isEmpty() || l.isEmpty()) continue
            val cl = c.lowercase()
            val ll = l.lowercase()
            cyrillicToLatin[cl] = ll
            cyrillicToLatin[cl.uppercase()] = ll.replaceFirstChar { it.uppercaseChar() }
            latinToCyrillic[ll] = cl
            latinToCyrillic[ll.replaceFirstChar { it.uppercaseChar() }] = cl.uppercase()
            latinToCyrillic[ll.uppercase()] = cl.uppercase()
        }
    }

    override fun transliterate(s: String) = convert(s, cyrillicToLatin)

    override fun translate(s: String) = convert(s, latinToCyrillic)

    private fun convert(s: String, map: Map<String, String>): String {
        val longest = map.keys.maxOfOrNull { it.length } ?: 1
        val out = StringBuilder()
        var i = 0
        while (i < s.length) {
            var n = minOf(longest, s.length - i)
            while (n > 0 && !map.containsKey(s.substring(i, i + n))) n--
            if (n == 0) {
                out.append(s[i++])
                continue
            }
            var v = map.getValue(s.substring(i, i + n))
            // A capital that becomes two letters is all capitals inside a capitalised word: ЉУБАВ → LJUBAV.
            val next = s.getOrNull(i + n)
            if (v.length > 1 && s[i].isUpperCase() &&
                (next?.isUpperCase() == true || next?.isLetter() != true && s.getOrNull(i - 1)?.isUpperCase() == true)
            ) v = v.uppercase()
            out.append(v)
            i += n
        }
        return out.toString()
    }
}
