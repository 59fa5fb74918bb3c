package com.melberio.chayen.model

class PopularData : ArrayList<PopularData.Popular>() {
    class Popular {
        val deckId: String? = null
        val count = 0
    }

    companion object {
        /**
         * Sorts descending by count, e.g. counts 3, 7, 5 order as 7, 5, 3.
         */
        val comparator = Comparator<Popular>
        { p1, p2 -> if (p1.count > p2.count) -1 else 1 }
    }
}
