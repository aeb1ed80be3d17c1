package dosh.core.model.feed

/**
 * The feed's filter bar: its selectors with their options, and the options chosen.
 */
data class ContentFeedFilterBar(
    val selectors: List<Selector>,
    val selectedOptions: List<Option>?,
    val title: String?
) {
    data class Selector(
        val id: String,
        val title: String,
        val mode: Mode,
        val options: List<Option>
    ) {
        enum class Mode {
            SINGLE,
            MULTIPLE
        }
    }

    data class Option(
        val id: String,
        val selectorId: String,
        val title: String,
        val isSelected: Boolean
    )
}
