/*
 * Models a timetable response that Gson fills through its SerializedName keys and that is passed
 * between Android components as Parcelable. The top level holds a status object, a list of
 * timetables (one per week pattern) and list-level info about line, station, companies and
 * direction/week groups. Most nested types offer accessor functions that choose between alternate
 * fields, such as an "A" attribute object versus a plain field, and end in an empty string, so
 * callers get non-null text. getStationDTO joins the first timetable's info with the company names
 * from timetableListInfo into a StationDTO.
 */
package com.altezo.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class TimetableDTO(
    @SerializedName("A")
    val a: StatusDto? = null,
    val timetableList: TimetableList? = null,
    val timetableListInfo: TimetableListInfo? = null
): Parcelable {

    /**
     * Reads the three properties in declaration order; a value that is missing or of another type
     * becomes null through the safe casts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(StatusDto::class.java.classLoader) as? StatusDto,
        parcel.readValue(TimetableList::class.java.classLoader) as? TimetableList,
        parcel.readValue(TimetableListInfo::class.java.classLoader) as? TimetableListInfo
    )

    // Property form of getStationDTO() below, as the Kotlin callers read it.
    val stationDTO: StationDTO?
        @JvmName("stationDTOProperty") get() = getStationDTO()

    @Parcelize
    data class TimetableList(
        val timetable: List<Timetable?>? = null,
    ): Parcelable {

        // Gives one entry per timetable and keeps positions, with null where the timetable, its
        // info or its line is missing; for example [t1 with line L, null] gives [L, null]. A null
        // timetable list gives an empty list.
        val listLine: List<Timetable.TimetableInfo.Line?>
        get() {
            return timetable?.map { it?.timetableInfo?.line } ?: emptyList()
        }

        // Only the first timetable whose weekPattern equals the argument counts, so later
        // duplicates are ignored; the result is null when nothing matches, when the list is null
        // or when that timetable has no data list.
        fun getListTimetableData(weekPattern: String): List<Timetable.TimetableDataList.TimetableData?>? {
            return timetable?.firstOrNull { it?.timetableInfo?.weekPattern == weekPattern }?.timetableDataList?.timetableData
        }

        // Uses the same first-match rule as getListTimetableData, so for one pattern both return
        // parts of the same timetable.
        fun getListTimetableInfo(weekPattern: String): Timetable.TimetableInfo? {
            return timetable?.firstOrNull { it?.timetableInfo?.weekPattern == weekPattern }?.timetableInfo
        }

        @Parcelize
        data class Timetable(
            @SerializedName("A")
            val a: GroupIdDto? = null,
            val groupId: String? = null,
            val officeList: OfficeList? = null,
            val timetableInfo: TimetableInfo? = null,
            val timetableDataList: TimetableDataList? = null
        ): Parcelable {
            @Parcelize
            data class OfficeList(
                val office: List<Office?>? = null
            ): Parcelable {
                @Parcelize
                data class Office(
                    val code: String? = null,
                    val name: String? = null,
                    val telephone: String? = null
                ): Parcelable
            }

            @Parcelize
            data class TimetableInfo(
                val direction: Direction? = null,
                val genDate: GenDate? = null,
                val line: Line? = null,
                val revisionDate: RevisionDate? = null,
                val station: Station? = null,
                val stationFrom: Station? = null,
                val weekPattern: String? = null
            ): Parcelable {
                fun directionCode(): String {
                    return direction?.code() ?: ""
                }

                fun directionName(): String {
                    return direction?.name() ?: ""
                }

                /**
                 * genDate wins whenever it is non-null, even if its fields are empty; revisionDate
                 * is used only when genDate itself is null.
                 */
                fun getDate(): String {
                    return genDate?.getDate() ?: revisionDate?.getDate() ?: ""
                }

                fun lineCode(): String {
                    return line?.code() ?: ""
                }

                fun lineName(): String {
                    return line?.name() ?: ""
                }

                /**
                 * station.code() returns "" rather than null, so stationFrom is consulted only
                 * when station is null, not when station merely lacks a code; stationName() below
                 * follows the same rule.
                 */
                fun stationCode(): String {
                    return station?.code() ?: stationFrom?.code() ?: ""
                }

                fun stationName(): String {
                    return station?.name() ?: stationFrom?.name() ?: ""
                }

                @Parcelize
                data class Direction(
                    @SerializedName("A")
                    val a: CodeDto? = null,
                    val directionName: String? = null,
                    val code: String? = null,
                    val name: String? = null,
                ): Parcelable {
                    /**
                     * The attribute object's code comes before the plain code field.
                     */
                    fun code(): String {
                        return a?.code ?: code ?: ""
                    }

                    fun name(): String {
                        return directionName ?: name ?: ""
                    }
                }

                @Parcelize
                data class GenDate(
                    val day: String? = null,
                    val month: String? = null,
                    val year: String? = null
                ): Parcelable {
                    fun getDate(): String {
                        // Month and day are parsed to Int and zero-padded to two digits, so month
                        // "4" and day "7" give "04" and "07", joined with the unpadded year as
                        // "year/04/07". Text that is not a number makes toInt() throw
                        // NumberFormatException.
                        val month = String.format(Locale.JAPAN, "%02d", month?.toInt())
                        val day = String.format(Locale.JAPAN, "%02d", day?.toInt())
                        return "$year/$month/$day"
                    }
                }

                @Parcelize
                data class Line(
                    val lineMsgList: LineMsgList? = null,
                    val lineName: String? = null,
                    val code: String? = null,
                    val name: String? = null,
                    val uniLineSectionCodeList: UniLineSectionCodeList? = null
                ): Parcelable {
                    /**
                     * The uniLineCode of the first section entry comes before the line's own code;
                     * if that first entry is null or has no uniLineCode, code is used.
                     */
                    fun code(): String {
                        return uniLineSectionCodeList?.uniLineSectionCode?.firstOrNull()?.uniLineCode ?: code ?: ""
                    }

                    fun name(): String {
                        return lineName ?: name ?: ""
                    }

                    /**
                     * !none means "matches any keyword": a message is kept when its lowercased
                     * type contains any of the four words. For example, types "Delay_Info" and
                     * "other" keep only the first. Messages without a type become "" and are
                     * dropped. Kept texts are joined with newlines, with null text as an empty
                     * line, and a missing list gives "".
                     */
                    fun getListMessage(): String {
                        return lineMsgList?.lineMsg?.filter { !listOf(
                            "construction",
                            "support",
                            "beforehand",
                            "delay"
                        ).none { item -> (it.a?.type?.lowercase() ?: "").contains(item) } }?.joinToString(separator = "\n") { it.t ?: "" }.orEmpty()
                    }

                    /**
                     * t is mutable, unlike the other message fields.
                     */
                    @Parcelize
                    class LineMsg(
                        @SerializedName("A")
                        val a: TypeIdParcel? = null,
                        @SerializedName("T")
                        var t: String? = null,
                    ): Parcelable

                    @Parcelize
                    class LineMsgList(
                        val lineMsg: List<LineMsg>? = null
                    ): Parcelable

                    @Parcelize
                    data class UniLineSectionCodeList(
                        val uniLineSectionCode: List<UniLineSectionCode?>? = null
                    ): Parcelable {
                        @Parcelize
                        data class UniLineSectionCode(
                            val sectionCode: String? = null,
                            val uniLineCode: String? = null
                        ): Parcelable
                    }
                }

                @Parcelize
                data class RevisionDate(
                    val day: String? = null,
                    val month: String? = null,
                    val year: String? = null
                ): Parcelable {
                    fun getDate(): String {
                        val month = String.format(Locale.JAPAN, "%02d", month?.toInt())
                        val day = String.format(Locale.JAPAN, "%02d", day?.toInt())
                        return "$year/$month/$day"
                    }
                }

                @Parcelize
                data class Station(
                    @SerializedName("A")
                    val a: CodeDto? = null,
                    val code: String? = null,
                    val stationName: String? = null,
                    val name: String? = null,
                ): Parcelable {
                    /**
                     * The attribute object's code comes first, as in Direction.
                     */
                    fun code(): String {
                        return a?.code ?: code ?: ""
                    }

                    /**
                     * name is preferred over stationName here, the opposite of
                     * TimetableListInfo.Station.name().
                     */
                    fun name(): String {
                        return name ?: stationName ?: ""
                    }
                }
            }

            @Parcelize
            data class TimetableDataList(
                val timetableData: List<TimetableData?>? = null
            ): Parcelable {
                @Parcelize
                data class TimetableData(
                    val kind: String? = null,
                    val kindPalette: String? = null,
                    val platformName: String? = null,
                    val stationTo: StationTo? = null,
                    val trainNote: String? = null,
                    val trainTimetableKey: String? = null,
                    val signList: SignList? = null
                ): Parcelable {
                    /**
                     * Parses the destination time's hour string, so "07" gives 7; any missing link
                     * gives 0, and text that is not a number makes toInt() throw.
                     */
                    fun getHour(): Int {
                        return stationTo?.time?.hour?.toInt() ?: 0
                    }

                    fun getMinute(): Int {
                        return stationTo?.time?.min?.toInt() ?: 0
                    }

                    fun getTime(): String {
                        return stationTo?.time?.getTime() ?: ""
                    }

                    /**
                     * True only when the note exactly equals that text; a null note gives false.
                     */
                    fun isFirstTrain(): Boolean {
                        return trainNote != null && trainNote == "始発"
                    }

                    @Parcelize
                    data class SignList(
                        val sign: List<String>
                    ): Parcelable

                    @Parcelize
                    data class StationTo(
                        val name: String? = null,
                        val stationName: String? = null,
                        val time: Time? = null
                    ): Parcelable {
                        fun name(): String {
                            return stationName ?: name ?: ""
                        }

                        @Parcelize
                        data class Time(
                            @SerializedName("A")
                            val a: TypeDto? = null,
                            val hour: String? = null,
                            val min: String? = null,
                            val type: String? = null,
                            var headerTime: Boolean? = false
                        ): Parcelable {
                            /**
                             * The hour is not padded and the minute is padded to two digits: hour
                             * "07" with min "5" gives "7:05".
                             */
                            fun getTime(): String {
                                return String.format(Locale.JAPAN, "%d:%02d", hour?.toInt(), min?.toInt())
                            }
                        }
                    }
                }
            }
        }
    }

    @Parcelize
    data class TimetableListInfo(
        val line: Line? = null,
        val station: Station? = null,
        val stationFrom: Station? = null,
        val companyList: CompanyList? = null,
        val timetableDirectionWeekList: TimetableDirectionWeekList? = null,
    ): Parcelable {
        /**
         * Wraps each non-null company name in brackets followed by a space, so names A and B give
         * "[A] [B] " with a trailing space; null entries and null names are skipped, and a missing
         * list gives "".
         */
        fun companyName(): String {
            var names = ""
            companyList?.company?.forEach {
                it?.name?.let { name -> names += "[$name] " }
            }
            return names
        }

        /**
         * The code length alone decides: seven or more characters count as a bus, so a 7-character
         * code gives true and a 5-character or empty code gives false. As in stationCode(),
         * stationFrom is used only when station is null.
         */
        fun isBus(): Boolean {
            val code = this.station?.code() ?: this.stationFrom?.code() ?: ""
            return code.length >= 7
        }

        fun stationCode(): String {
             return station?.code() ?: stationFrom?.code() ?: ""
        }

        /**
         * Reads the name property directly rather than name(), so stationName is ignored here;
         * stationFrom is used when station is null or its name is null.
         */
        fun stationName(): String {
            return station?.name ?: stationFrom?.name ?: ""
        }

        @Parcelize
        data class CompanyList(
            val company: List<Company?>? = null
        ): Parcelable {
            @Parcelize
            data class Company(
                val code: String? = null,
                val name: String? = null,
            ): Parcelable
        }

        @Parcelize
        data class Line(
            val lineName: String? = null,
            val code: String? = null,
            val name: String? = null,
        ): Parcelable {
            fun code(): String {
                return code ?: ""
            }

            fun name(): String {
                return name ?: lineName ?: ""
            }
        }

        @Parcelize
        data class Station(
            @SerializedName("A")
            val a: CodeDto? = null,
            val stationName: String? = null,
            val code: String? = null,
            val name: String? = null,
            @SerializedName("prefCityInfoList")
            val prefCityInfoList: PrefCityInfoList? = null
        ): Parcelable {
            fun code(): String {
                return a?.code ?: code ?: ""
            }

            fun name(): String {
                return stationName ?: name ?: ""
            }

            /**
             * Only the first PrefCityInfo is used, and an empty or missing list returns null. A
             * parent city code wins and sets parentCityCode to true, and return@apply skips the
             * plain city block. If neither code is present, the CityInfoDTO is returned as
             * constructed.
             */
            fun getCityInfo(): CityInfoDTO? {
                val prefInfo = this.prefCityInfoList?.prefCityInfo?.getOrNull(0) ?: return null

                return CityInfoDTO().apply {
                    prefInfo.cityParentInfo?.code?.let {
                        this.code = it
                        this.parentCityCode = true
                        return@apply
                    }

                    prefInfo.cityInfo?.code?.let {
                        this.code = it
                        this.parentCityCode = false
                        return@apply
                    }
                }
            }

            @Parcelize
            class PrefCityInfoList(
                val prefCityInfo: List<PrefCityInfo>
            ) : Parcelable

            @Parcelize
            class Info(
                val code: String?,
                val name: String?,
             ) : Parcelable

            @Parcelize
            class PrefCityInfo(
                val cityParentInfo: Info?,
                val cityInfo: Info?,
            ) : Parcelable
        }

        @Parcelize
        data class TimetableDirectionWeekList(
            val timetableDirectionWeek: List<TimetableDirectionWeek?>? = null
        ): Parcelable {
            @Parcelize
            data class TimetableDirectionWeek(
                @SerializedName("A")
                val a: GroupStatusParcel? = null,
                val directionName: String? = null,
                val direction: Direction? = null,
                val groupId: String? = null,
                val status: String? = null,
                val weekPattern: String? = null,
            ): Parcelable {
                /**
                 * The plain groupId comes before the attribute's groupId, the reverse of the
                 * code() accessors above, which put the attribute first; status() follows the same
                 * plain-first order.
                 */
                fun group(): String {
                    return groupId ?: a?.groupId ?: ""
                }

                fun name(): String {
                    // directionName comes before the nested direction's name.
                    return directionName ?: direction?.name ?: ""
                }

                fun status(): String {
                    return status ?: a?.status ?: ""
                }

                @Parcelize
                data class Direction(
                    val code: String? = null,
                    val name: String? = null
                ): Parcelable
            }
        }
    }

    /**
     * Built from the first timetable only. Returns null when the list is null or empty, or its
     * first element is null.
     */
    fun getStationDTO(): StationDTO? {
        val timetable = timetableList?.timetable?.firstOrNull() ?: return null

        // The timetableInfo accessors already return non-null strings, so these empty-string
        // fallbacks only apply when timetableInfo itself is null.
        val stationCode = timetable.timetableInfo?.stationCode() ?: ""

        val stationName = timetable.timetableInfo?.stationName() ?: ""

        val stationDirectionName = timetable.timetableInfo?.directionName() ?: ""

        val stationDirectionCode = timetable.timetableInfo?.directionCode() ?: ""

        val company = this.timetableListInfo?.companyName() ?: ""

        // Company names are appended with no separator, so line name "X" with one company A gives
        // "X[A] ".
        val stationLineName = (timetable.timetableInfo?.lineName() ?: "") + company

        val stationLineCode = timetable.timetableInfo?.lineCode() ?: ""

        // All six fields come from the first timetable except the company suffix, which comes from
        // timetableListInfo.
        return StationDTO(name = stationName, code = stationCode, lineCode = stationLineCode, lineName = stationLineName, directionCode = stationDirectionCode, directionName = stationDirectionName)
    }
}
