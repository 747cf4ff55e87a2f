package com.altezo.android.model

// The "A" attribute objects of the server's JSON stand in this package under short names (A7, A13, ...);
// the models that hold them name them by what they carry.

/** "A" of a line or fare: the group id that joins the legs of one train. */
typealias GroupIdDto = A7

/** "A" of a line message: its type and id. */
typealias TypeIdParcel = A13

/** "A" of a timetable direction: its group id and status. */
typealias GroupStatusParcel = A15

/** "A" of a station or line candidate: the near name and whether it is the from or the to side. */
typealias NearStationQuery = A18

/** A fare: "A" (IC card, group id), "T" the fare text, and the charge list. */
typealias ChargeInfoWrapper = AT
