package dosh.core

object Constants {
    const val EMPTY_STRING = ""

    object Travel {
        /**
         * The sort a travel search uses when its link names none, or one it does not know.
         */
        val DEFAULT_SORT_BY = TravelSortByType.MOST_CASH_BACK
    }
}
