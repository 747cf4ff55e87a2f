package airplane.timetable.ui

/** Builds the lazy list key of a flight ([kind] 0) or train item within an hour. */
class ItemKeyGenerator(private val hour: String, private val kind: Int) : (Int, Any) -> String {
    /**
     * The item itself does not affect the key; e.g. hour "09", index 2 gives "air_item_09_2".
     */
    override fun invoke(index: Int, item: Any): String {
        return when (kind) {
            0 -> "air_item_${hour}_${index}"
            else -> "train_item_${hour}_${index}"
        }
    }

}
