/*
 * A Retrofit converter factory that answers every response-body conversion with a
 * StringResponseBodyConverter.
 */
package cn.fennoto.visainterview.util;

import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Describe: 把响应体交给StringResponseBodyConverter，按原文String返回
 */
public class StringConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        // A new converter is built on each call, and the type and annotations are ignored.
        return new StringResponseBodyConverter();
    }
}
