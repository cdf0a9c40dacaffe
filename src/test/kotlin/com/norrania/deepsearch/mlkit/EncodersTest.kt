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
import encoders.EightFieldEncoder
import encoders.ElevenFieldEncoder
import encoders.ErrorCodeEncoder
import encoders.FirstSevenFieldEncoder
import encoders.FirstSingleFieldEncoder
import encoders.FirstThreeFieldEncoder
import encoders.FirstTwoFieldEncoder
import encoders.FourFieldEncoder
import encoders.FourthThreeFieldEncoder
import encoders.InferenceLogEncoder
import encoders.LanguageOptionEncoder
import encoders.SecondSevenFieldEncoder
import encoders.SecondSingleFieldEncoder
import encoders.SecondThreeFieldEncoder
import encoders.SecondTwoFieldEncoder
import encoders.SixFieldEncoder
import encoders.ThirdSingleFieldEncoder
import encoders.ThirdThreeFieldEncoder
import encoders.ThirdTwoFieldEncoder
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
            FirstSingleFieldEncoder.INSTANCE to zzno(), SecondSingleFieldEncoder.INSTANCE to zznp(),
            ThirdSingleFieldEncoder.INSTANCE to zzpy(), FirstTwoFieldEncoder.INSTANCE to zzpu(),
            SecondTwoFieldEncoder.INSTANCE to zzpv(), ThirdTwoFieldEncoder.INSTANCE to zzsf(),
            FirstThreeFieldEncoder.INSTANCE to zzdr(), SecondThreeFieldEncoder.INSTANCE to zzdu(),
            ThirdThreeFieldEncoder.INSTANCE to zzpw(), FourthThreeFieldEncoder.INSTANCE to zzdw(),
            FourFieldEncoder.INSTANCE to zzdv(), SixFieldEncoder.INSTANCE to zzdt(),
            FirstSevenFieldEncoder.INSTANCE to zzpx(), SecondSevenFieldEncoder.INSTANCE to zznr(),
            EightFieldEncoder.INSTANCE to zzse(), ElevenFieldEncoder.INSTANCE to zznq())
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
