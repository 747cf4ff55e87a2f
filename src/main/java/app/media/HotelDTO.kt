package app.media

/** The arrival-hotel item under the name that the hotel list imports: the project's model class. */
typealias HotelDTO = com.altezo.android.model.HotelDTO
