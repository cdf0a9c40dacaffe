package com.norrania.deepsearch.mlkit

import com.google.android.gms.internal.mlkit_vision_text_common.zzcx
import com.google.android.gms.internal.mlkit_vision_text_common.zzdr
import com.google.android.gms.internal.mlkit_vision_text_common.zzdt
import com.google.android.gms.internal.mlkit_vision_text_common.zzdu
import com.google.android.gms.internal.mlkit_vision_text_common.zzdv
import com.google.android.gms.internal.mlkit_vision_text_common.zzdw
import com.google.android.gms.internal.mlkit_vision_text_common.zzno
import com.google.android.gms.internal.mlkit_vision_text_common.zznp
import com.google.android.gms.internal.mlkit_vision_text_common.zznq
import com.google.android.gms.internal.mlkit_vision_text_common.zznr
import com.google.android.gms.internal.mlkit_vision_text_common.zzoj
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzpu
import com.google.android.gms.internal.mlkit_vision_text_common.zzpv
import com.google.android.gms.internal.mlkit_vision_text_common.zzpw
import com.google.android.gms.internal.mlkit_vision_text_common.zzpx
import com.google.android.gms.internal.mlkit_vision_text_common.zzpy
import com.google.android.gms.internal.mlkit_vision_text_common.zzrw
import com.google.android.gms.internal.mlkit_vision_text_common.zzrz
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb
import com.google.android.gms.internal.mlkit_vision_text_common.zzsd
import com.google.android.gms.internal.mlkit_vision_text_common.zzse
import com.google.android.gms.internal.mlkit_vision_text_common.zzsf
import encoders.ErrorCodeEncoder
import encoders.InferenceLogEncoder
import encoders.LanguageOptionEncoder
import encoders.ZzdrEncoder
import encoders.ZzdtEncoder
import encoders.ZzduEncoder
import encoders.ZzdvEncoder
import encoders.ZzdwEncoder
import encoders.ZznoEncoder
import encoders.ZznpEncoder
import encoders.ZznqEncoder
import encoders.ZznrEncoder
import encoders.ZzpuEncoder
import encoders.ZzpvEncoder
import encoders.ZzpwEncoder
import encoders.ZzpxEncoder
import encoders.ZzpyEncoder
import encoders.ZzseEncoder
import encoders.ZzsfEncoder
import encoding.EncoderContext
import encoding.FieldDescriptor
import encoding.ObjectEncoder
import org.junit.Assert.assertEquals
import org.junit.Test

/** The text-recognition log events are encoded field by field. */
class EncodersTest {
    /** Takes each field as a proto or JSON writer would: its name, its @Protobuf tag and its value. */
    private class Fields : EncoderContext {
        val added = mutableListOf<Triple<String, Int, Any?>>()

        override fun add(descriptor: FieldDescriptor, value: Any?): EncoderContext {
            added += Triple(descriptor.name, (descriptor.properties[zzcx::class.java] as zzcx).a, value)
            return this
        }
    }

    private fun encode(encoder: ObjectEncoder, value: Any) = Fields().also { encoder.encode(value, it) }.added

    @Test
    fun eachEncoderWritesItsValuesFieldsUnderTheirNamesAndTags() {
        val errorCode = zzou()
        assertEquals(listOf(Triple("errorCode", 1, errorCode)), encode(ErrorCodeEncoder.INSTANCE, zzrw().apply { a = errorCode }))
        val inference = zzrz().apply { a = zzoj(); b = "image"; c = "options" }
        assertEquals(
            listOf(Triple("inferenceCommonLogEvent", 1, inference.a), Triple("imageInfo", 2, "image"), Triple("recognizerOptions", 3, "options")),
            encode(InferenceLogEncoder.INSTANCE, inference))
        val options = zzsd().apply { a = zzsb() }
        assertEquals(
            listOf(Triple("languageOption", 3, options.a), Triple("isUsingLegacyApi", 4, null), Triple("sdkVersion", 5, null)),
            encode(LanguageOptionEncoder.INSTANCE, options))

        // The other sixteen write each field of their value, in order, under tags 1, 2, 3...
        val events = mapOf<ObjectEncoder, Any>(
            ZznoEncoder.INSTANCE to zzno(), ZznpEncoder.INSTANCE to zznp(),
            ZzpyEncoder.INSTANCE to zzpy(), ZzpuEncoder.INSTANCE to zzpu(),
            ZzpvEncoder.INSTANCE to zzpv(), ZzsfEncoder.INSTANCE to zzsf(),
            ZzdrEncoder.INSTANCE to zzdr(), ZzduEncoder.INSTANCE to zzdu(),
            ZzpwEncoder.INSTANCE to zzpw(), ZzdwEncoder.INSTANCE to zzdw(),
            ZzdvEncoder.INSTANCE to zzdv(), ZzdtEncoder.INSTANCE to zzdt(),
            ZzpxEncoder.INSTANCE to zzpx(), ZznrEncoder.INSTANCE to zznr(),
            ZzseEncoder.INSTANCE to zzse(), ZznqEncoder.INSTANCE to zznq())
        for ((encoder, event) in events) {
            val fields = event.javaClass.fields.sortedBy { it.name }
            fields.forEach { it.set(event, "${it.name} of ${event.javaClass.simpleName}") }
            assertEquals(
                encoder.javaClass.simpleName,
                fields.mapIndexed { i, field -> Triple(field.name, i + 1, field.get(event)) },
                encode(encoder, event))
        }
    }
}
