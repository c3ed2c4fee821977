/*
 * Retrofit converter that turns an OkHttp response body into a String by reading its character
 * stream in 256-char chunks.
 */
package cn.fennoto.visainterview.util;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit.Converter;

/**
 * Describe: 重写ResponseBody的String结果流
 */


final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        Reader reader = value.charStream();

        try {
            final char[] buffer = new char[256];
            StringBuilder strBuffer = new StringBuilder();

            int rsz = -1;

            // Stops when read reports -1; the finally block closes the reader even if reading
            // throws.
            while ((rsz = reader.read(buffer)) > -1) {
                strBuffer.append(new String(buffer, 0, rsz));
            }

            return strBuffer.toString();
        } finally {
            reader.close();
        }
    }
}
