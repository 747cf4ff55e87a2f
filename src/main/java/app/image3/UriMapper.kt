/*
 * Converts a request's data into another form, picked by the constructor's kind: byte arrays
 * become ByteBuffers, local file URIs become Files, RemoteUrl wrappers give their url, and
 * resource IDs or named android.resource URIs become numeric android.resource URIs. Any other kind
 * parses a String into a Uri. Each call casts data to the type its kind expects, so a mismatched
 * input throws ClassCastException. Kinds 1, 3 and 4 return null when the input does not qualify.
 */
package app.image3

import U.*

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.imageutil.isRemote
import app.net.RemoteUrl
import app.request.Options
import java.io.File
import java.nio.ByteBuffer

class UriMapper(val kind: Int) {

    fun map(
        data: Any,
        options: Options
    ): Any? {
        when (kind) {
            // The buffer is backed by the array itself, so later writes to the array show through
            // it.
            0 -> return ByteBuffer.wrap(data as ByteArray)

            1 -> {
                // Local "file" URIs (or URIs without a scheme) become File objects.
                val uri = data as Uri
                if (!uri.isRemote) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
                        if (uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            return File(uri.path!!)
                        }
                    }
                }
                return null
            }

            2 -> return (data as RemoteUrl).url

            3 -> {
                // Resolves resource IDs to `android.resource://` URIs.
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (_: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
            }

            4 -> {
                // Resolves `android.resource://<package_name>/<resource_type>/<resource_name>` URIs to
                // `android.resource://<package_name>/<resource_id>` URIs.
                val uri = data as Uri
                if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    val authority = uri.authority
                    if (!authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                        // The authority can be another app's package name.
                        val packageName = uri.authority ?: ""
                        // An uninstalled package makes this throw NameNotFoundException, which is
                        // not caught here and reaches the caller.
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        // getIdentifier takes name, type and package in that order and returns 0
                        // when nothing matches, so check then throws IllegalStateException.
                        val resId = resources.getIdentifier(
                            pathSegments[1],
                            pathSegments[0],
                            packageName
                        )
                        check(resId != 0) { "Invalid android.resource URI: $uri" }

                        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
                    }
                }
                return null
            }

            else -> return Uri.parse(data as String)
        }
    }
}
