package app.loader

import androidx.lifecycle.p0_2

/** The Latin letters of the loader's alphabet, index-aligned with its loadCyrillic(). */
fun loadLatin(loader: p0_2): List<String> = loader.load("customLatin", "_latin")
