/*
 * Turns a text into a QR image sized to the device's screen. A caller gets an instance from
 * newInstance with a context, chains the setters to replace the defaults, then calls getQRCode.
 * getQRCode reads the screen size from that context's display metrics, encodes through ZXing and
 * copies each module into a pixel.
 */
package com.example.shareapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Builds a QR code bitmap of a text. The setters return this instance, so the calls chain.
 */
class QRHandler private constructor(private val context: Context) {
    private var content = ""
    private var errorCorrectionLevel = ErrorCorrectionLevel.L
    /**
     * Quiet-zone width, handed to ZXing as the MARGIN hint; error correction starts at level L
     * until setErrorCorrectionLevel changes it.
     */
    private var margin = 4

    fun setContent(content: String): QRHandler {
        this.content = content
        return this
    }

    fun setErrorCorrectionLevel(errorCorrectionLevel: ErrorCorrectionLevel): QRHandler {
        this.errorCorrectionLevel = errorCorrectionLevel
        return this
    }

    fun setMargin(margin: Int): QRHandler {
        this.margin = margin
        return this
    }

    /**
     * The code is two thirds of the screen's shorter side wide, black modules on white.
     */
    fun getQRCode(): Bitmap {
        val metrics = context.resources.displayMetrics
        // Multiplies before dividing to keep integer precision: a 1080 by 2340 screen gives 1080 *
        // 2 / 3 = 720 pixels a side.
        val size = minOf(metrics.widthPixels, metrics.heightPixels) * 2 / 3
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel,
            EncodeHintType.MARGIN to margin,
            EncodeHintType.CHARACTER_SET to "UTF-8"
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(matrix.width * matrix.height) {
            // The index walks the pixels row by row. With width 720, index 725 is column 5 of row
            // 1, the layout createBitmap expects with a stride equal to the width.
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        fun newInstance(context: Context): QRHandler = QRHandler(context)
    }
}
