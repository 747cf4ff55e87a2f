package app.events

import androidx.preference.Preference

/** Gives the summary a text preference shows. */
interface EventCallback : Preference.SummaryProvider<Preference>
