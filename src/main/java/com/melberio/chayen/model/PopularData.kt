package com.melberio.chayen.model

class PopularData : ArrayList<PopularData.Popular>() {
    class Popular {
        val deckId: String? = null
        val count = 0
    }

    companion object {
        /**
         * Sorts descending by count, e.g. counts 3, 7, 5 order as 7, 5, 3; equal counts compare as 0.
         */
        val comparator = Comparator<Popular>
        { p1, p2 -> p2.count.compareTo(p1.count) }
    }
}
