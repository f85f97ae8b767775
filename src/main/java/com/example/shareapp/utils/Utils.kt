/*
 * Stateless helpers for short toasts, package lookups, text trimming, byte-size formatting,
 * location-provider checks and installer checks. Every method reads its inputs or the given
 * Context and keeps no state between calls.
 */
package com.example.shareapp.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Toast
import java.io.File

object Utils {

    fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Wraps the package's sourceDir in a File, or returns null when the package is unknown. The
     * File is not checked for existence, which is why callers treat any non-null result as usable.
     */
    fun getApkFile(context: Context, appPackageName: String): File? {
        return try {
            File(context.packageManager.getApplicationInfo(appPackageName, 0).sourceDir)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Unlike getApkFile, an unknown package name is not caught here and reaches the caller as
     * NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

    // "version 1.2.1" --> (before = " ")  = "version" *** (before = ".") = "version 1"
    fun getTextBefore(wholeString: String, before: String): String {
        val index = wholeString.indexOf(before)
        return if (index != -1) {
            wholeString.substring(0, index)
        } else {
            wholeString
        }
    }

    /**
     * Picks a unit by range and formats it with two decimals in the default locale, so the
     * separator may be a comma. For example, 1536 gives 1536/1024 = "1.50 KB". From MB upward the
     * size is first divided by 1024 as an integer, dropping any remainder below 1024 bytes before
     * the double division. For example, 1048576 gives 1024/1024 = "1.00 MB". Negative values fall
     * in the first range and print as bytes.
     */
    fun getSizeInString(size: Long): String {
        val sizeInString: String = when (size) {
            in Long.MIN_VALUE..1023 -> "$size Bytes"
            in 1024..1048575 -> {
                "${String.format("%.2f", size.toDouble() / 1024)} KB"
            }
            in 1048576..1073741823 -> {
                "${String.format("%.2f", ((size / 1024).toDouble() / 1024))} MB"
            }
            in 1073741824..1099511627775 -> {
                "${
                    String.format(
                        "%.2f",
                        (((size / 1024).toDouble() / 1024) / 1024)
                    )
                } GB"
            }
            in 1099511627776..Long.MAX_VALUE -> {
                "${
                    String.format(
                        "%.2f",
                        (((size / 1024).toDouble() / 1024) / 1024) / 1024
                    )
                } TB"
            }
            else -> ""
        }

        return sizeInString
    }

    /**
     * Any exception from the provider query is turned into false, so a failure reads the same as a
     * disabled provider.
     */
    fun isNetworkEnabled(locationManager: LocationManager): Boolean {
        return try {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    fun isGPSEnabled(locationManager: LocationManager): Boolean {
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true only when the recorded installer of this package is one of the two listed
     * names. A null installer, as for a sideloaded install, gives false.
     */
    fun verifyAppInstallation(context: Context): Boolean {
        val validInstallers: List<String> = ArrayList(listOf("com.android.vending", "com.google.android.feedback"))
        val installer: String? = context.packageManager.getInstallerPackageName(context.packageName)

        return installer != null && validInstallers.contains(installer)
    }
}
