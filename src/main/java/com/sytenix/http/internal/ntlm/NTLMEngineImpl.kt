/*
 * Builds the two client messages of an NTLM handshake as Base64 text. generateType1Msg needs no
 * input from the server. generateType3Msg first reads the 8-byte server challenge and the target
 * info from the Base64 Type 2 message, then derives an NTLMv2 key from the user, domain and
 * password and signs a fresh blob with it. Both methods write through the private Message class,
 * which puts out the signature and type followed by little-endian fields. The companion holds the
 * flag word, the byte readers, HMAC-MD5 and an MD4 digest. The engine keeps no fields, so each
 * call depends only on its arguments.
 */
package com.sytenix.http.internal.ntlm

import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the NTLM handshake messages used by [NtlmInterceptor]: the Type 1 (negotiate) message and,
 * from the server's Type 2 (challenge) message, the Type 3 (authenticate) message with NTLMv2
 * responses. Messages are Base64 encoded, as sent in the Authorization header.
 */
internal class NTLMEngineImpl {

    /**
     * The Type 1 message, announcing the domain and workstation (either may be null).
     */
    fun generateType1Msg(domain: String?, workstation: String?): String {
        // Type 1 names are uppercased and sent as ASCII, and a null domain or workstation becomes
        // a field of length 0.
        val domainBytes = domain?.uppercase()?.toByteArray(Charsets.US_ASCII) ?: ByteArray(0)
        val workstationBytes = workstation?.uppercase()?.toByteArray(Charsets.US_ASCII) ?: ByteArray(0)
        // The fixed header is 32 bytes: 8 for the signature, 4 for the type, 4 for the flags and
        // two 8-byte security buffers, so the payload starts right after it.
        val header = 32
        val out = Message(1)
        out.int(FLAGS)
        // The domain buffer comes first in the header, but its data is written after the
        // workstation's, so its offset is 32 plus the workstation length. For workstation "PC1"
        // the domain starts at 35.
        out.buffer(domainBytes.size, header + workstationBytes.size)
        out.buffer(workstationBytes.size, header)
        out.bytes(workstationBytes)
        out.bytes(domainBytes)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * The Type 3 message answering the Base64 Type 2 [challenge] with the given credentials.
     */
    fun generateType3Msg(
        user: String,
        password: CharArray,
        domain: String?,
        workstation: String?,
        challenge: String
    ): String {
        // trim() drops whitespace around the header value before decoding, and input that is not
        // valid Base64 makes the JDK decoder throw IllegalArgumentException.
        val type2 = Base64.getDecoder().decode(challenge.trim())
        // At least 32 bytes are needed to reach the server challenge. Only the first 7 signature
        // bytes are compared, not the NUL or the message type.
        require(type2.size >= 32 && String(type2, 0, 7, Charsets.US_ASCII) == "NTLMSSP") {
            "NTLM message2 is not a challenge message"
        }
        // Bytes 24 to 31 hold the server challenge, which both responses are keyed over.
        val serverChallenge = type2.copyOfRange(24, 32)
        // Target info is read only when the message reaches its security buffer at bytes 40 to 47,
        // with the length at 40 and the offset at 44. A buffer that points past the end becomes an
        // empty one instead of failing.
        val targetInfo = if (type2.size >= 48) {
            val length = le16(type2, 40)
            val offset = le32(type2, 44)
            if (offset + length <= type2.size) type2.copyOfRange(offset, offset + length) else ByteArray(0)
        } else {
            ByteArray(0)
        }

        val domainName = domain ?: ""
        val clientChallenge = ByteArray(8).also { SecureRandom().nextBytes(it) }
        // The NTLMv2 key is HMAC-MD5 keyed with the MD4 of the UTF-16LE password, taken over the
        // uppercased user followed by the domain as given, which is not uppercased.
        val ntlmv2Hash = hmacMd5(
            md4(String(password).toByteArray(Charsets.UTF_16LE)),
            (user.uppercase() + domainName).toByteArray(Charsets.UTF_16LE)
        )
        // Windows file time: tenths of microseconds since 1601-01-01.
        val timestamp = (System.currentTimeMillis() + 11644473600000L) * 10000L
        // The blob is an 8-byte header, an 8-byte little-endian timestamp, the 8-byte client
        // challenge, 4 zero bytes, the target info and 4 more zero bytes, so its size is 32 plus
        // the target info length.
        val blob = ByteArrayOutputStream().apply {
            write(byteArrayOf(1, 1, 0, 0, 0, 0, 0, 0))
            for (i in 0 until 8) write((timestamp ushr (8 * i)).toInt() and 0xff)
            write(clientChallenge)
            write(ByteArray(4))
            write(targetInfo)
            write(ByteArray(4))
        }.toByteArray()
        // Each response is a 16-byte HMAC followed by the part it covers besides the server
        // challenge. The NT response is therefore 16 plus the blob size, and the LM response is
        // always 24 bytes.
        val ntResponse = hmacMd5(ntlmv2Hash, serverChallenge + blob) + blob
        val lmResponse = hmacMd5(ntlmv2Hash, serverChallenge + clientChallenge) + clientChallenge

        val domainBytes = domainName.toByteArray(Charsets.UTF_16LE)
        val userBytes = user.toByteArray(Charsets.UTF_16LE)
        val workstationBytes = (workstation ?: "").toByteArray(Charsets.UTF_16LE)
        // The Type 3 header is 64 bytes: 12 for the signature and type, six 8-byte buffers and 4
        // for the flags.
        var offset = 64
        val out = Message(3)
        // The payload order is domain, user, workstation, LM, NT, while the header lists LM and NT
        // first, so their offsets skip the three names. For user "bob", domain "CORP" and no
        // workstation, the names take 8 + 6 + 0 bytes, so LM starts at 78 and NT at 102.
        out.buffer(lmResponse.size, offset + domainBytes.size + userBytes.size + workstationBytes.size)
        out.buffer(ntResponse.size, offset + domainBytes.size + userBytes.size + workstationBytes.size + lmResponse.size)
        out.buffer(domainBytes.size, offset)
        offset += domainBytes.size
        out.buffer(userBytes.size, offset)
        offset += userBytes.size
        out.buffer(workstationBytes.size, offset)
        // The empty session key buffer points just past the NT response. The flags follow it, and
        // the payload below must be written in the same order as the offsets above.
        out.buffer(0, 64 + domainBytes.size + userBytes.size + workstationBytes.size + lmResponse.size + ntResponse.size)
        out.int(FLAGS)
        out.bytes(domainBytes)
        out.bytes(userBytes)
        out.bytes(workstationBytes)
        out.bytes(lmResponse)
        out.bytes(ntResponse)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * An NTLM message: signature and type, then little-endian fields and payload.
     */
    private class Message(type: Int) {
        private val stream = ByteArrayOutputStream()

        init {
            // The 8-byte signature is the ASCII text plus a NUL, followed by the type as a 4-byte
            // little-endian number.
            bytes("NTLMSSP".toByteArray(Charsets.US_ASCII) + 0.toByte())
            int(type)
        }

        fun bytes(value: ByteArray) = stream.write(value)

        fun short(value: Int) {
            stream.write(value and 0xff)
            stream.write((value shr 8) and 0xff)
        }

        /**
         * The low 16 bits go first and each short is written low byte first, so 0x12345678 is
         * written as 78 56 34 12.
         */
        fun int(value: Int) {
            short(value and 0xffff)
            short((value ushr 16) and 0xffff)
        }

        /** A security buffer: length, allocated length and offset of a payload field. */
        fun buffer(length: Int, offset: Int) {
            // The length is written twice, as length and as allocated length, followed by the
            // 4-byte offset from the start of the message.
            short(length)
            short(length)
            int(offset)
        }

        fun toByteArray(): ByteArray = stream.toByteArray()
    }

    private companion object {
        // Unicode, OEM, request target, NTLM, always sign, extended session security, 128 bit.
        const val FLAGS = 0x00000001 or 0x00000002 or 0x00000004 or 0x00000200 or 0x00008000 or
            0x00080000 or 0x20000000

        /**
         * Masking with 0xff stops bytes above 0x7f from sign-extending into the result.
         */
        fun le16(data: ByteArray, offset: Int): Int =
            (data[offset].toInt() and 0xff) or ((data[offset + 1].toInt() and 0xff) shl 8)

        fun le32(data: ByteArray, offset: Int): Int = le16(data, offset) or (le16(data, offset + 2) shl 16)

        /**
         * A new Mac is obtained for each call, so no Mac instance is shared between calls.
         */
        fun hmacMd5(key: ByteArray, data: ByteArray): ByteArray =
            Mac.getInstance("HmacMD5").run {
                init(SecretKeySpec(key, "HmacMD5"))
                doFinal(data)
            }

        /** MD4 (RFC 1320), which the JDK does not provide, for the NT password hash. */
        fun md4(input: ByteArray): ByteArray {
            val bitLength = input.size.toLong() * 8
            // The padding leaves room for the 0x80 marker and the 8-byte bit length in a whole
            // number of 64-byte blocks: 55 input bytes fit in 64, while 56 need 128.
            val padded = ByteArray(((input.size + 8) / 64 + 1) * 64)
            input.copyInto(padded)
            padded[input.size] = 0x80.toByte()
            // The bit length goes into the last 8 bytes, low byte first.
            for (i in 0 until 8) padded[padded.size - 8 + i] = (bitLength ushr (8 * i)).toByte()
            var a = 0x67452301
            var b = 0xefcdab89.toInt()
            var c = 0x98badcfe.toInt()
            var d = 0x10325476
            val x = IntArray(16)
            for (block in padded.indices step 64) {
                for (i in 0 until 16) x[i] = le32(padded, block + 4 * i)
                val aa = a; val bb = b; val cc = c; val dd = d
                fun f(x1: Int, y: Int, z: Int) = (x1 and y) or (x1.inv() and z)
                fun g(x1: Int, y: Int, z: Int) = (x1 and y) or (x1 and z) or (y and z)
                fun h(x1: Int, y: Int, z: Int) = x1 xor y xor z
                val s1 = intArrayOf(3, 7, 11, 19)
                // Each step puts the new value into b and shifts the old b, c and d into c, d and
                // a, with the rotation cycling through the round's four shift amounts.
                for (i in 0 until 16) {
                    val t = Integer.rotateLeft(a + f(b, c, d) + x[i], s1[i % 4])
                    a = d; d = c; c = b; b = t
                }
                val s2 = intArrayOf(3, 5, 9, 13)
                // Round two reads the 16 words four apart, in columns, and round three uses the
                // order listed in order3.
                val order2 = intArrayOf(0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15)
                for (i in 0 until 16) {
                    val t = Integer.rotateLeft(a + g(b, c, d) + x[order2[i]] + 0x5a827999, s2[i % 4])
                    a = d; d = c; c = b; b = t
                }
                val s3 = intArrayOf(3, 9, 11, 15)
                val order3 = intArrayOf(0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15)
                for (i in 0 until 16) {
                    val t = Integer.rotateLeft(a + h(b, c, d) + x[order3[i]] + 0x6ed9eba1, s3[i % 4])
                    a = d; d = c; c = b; b = t
                }
                // Adding the saved values after the three rounds carries each block's result into
                // the next block.
                a += aa; b += bb; c += cc; d += dd
            }
            val out = ByteArray(16)
            // The digest is a, b, c and d, each written low byte first, 16 bytes in total.
            intArrayOf(a, b, c, d).forEachIndexed { i, v ->
                for (j in 0 until 4) out[4 * i + j] = (v ushr (8 * j)).toByte()
            }
            return out
        }
    }
}
