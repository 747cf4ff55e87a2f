/*
 * Groups a permission with its title and permanently-denied description text.
 */
package com.altezo.android.model

data class NeededPermission(val permission: String,
                            val title: String,
                            val permanentlyDeniedDescription : String)
