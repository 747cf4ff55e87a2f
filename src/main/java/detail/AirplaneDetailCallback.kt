package detail

/**
 * What a flight card of the airplane timetable is handed to act on: the result screen's
 * airplane.timetable.ui.Callback implements it (TicketLinkAction reads it back as that class).
 */
interface AirplaneDetailCallback
