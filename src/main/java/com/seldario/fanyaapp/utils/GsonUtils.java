/*
 * Builds one shared Gson whose number adapters turn null or unparsable values into zero, and whose
 * list factory lets a List field take a JSON array, a lone string or other tokens that become an
 * empty list. Callers fetch it through getGson. ArrayTypeAdapter.write uses this same instance for
 * elements, while ArrayTypeAdapter.read builds a second Gson that carries only the list factory.
 */
package com.seldario.fanyaapp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Gson: lenient numbers (null or text that is no number reads as 0) and lists that also
 * accept a lone string or an object.
 */
public class GsonUtils {
    /**
     * Boxed and primitive forms are both registered because Gson looks adapters up by exact type,
     * so an int field would otherwise skip IntegerAdapter. The factory is asked about every type
     * but only answers for List.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Float.class, new FloatAdapter())
            .registerTypeAdapter(float.class, new FloatAdapter())
            .registerTypeAdapter(Integer.class, new IntegerAdapter())
            .registerTypeAdapter(int.class, new IntegerAdapter())
            .registerTypeAdapter(Double.class, new DoubleAdapter())
            .registerTypeAdapter(double.class, new DoubleAdapter())
            .registerTypeAdapter(Long.class, new LongAdapter())
            .registerTypeAdapter(long.class, new LongAdapter())
            .registerTypeAdapterFactory(new ArrayAdapterFactory())
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static class FloatAdapter extends TypeAdapter<Float> {
        @Override
        public void write(JsonWriter writer, Float value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }


        @Override
        public Float read(JsonReader reader) throws IOException {
            // A JSON null must be consumed with nextNull before returning, or the reader stays on
            // that token and the next read fails. The field then gets 0 instead of null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0f;
            } else {
                // nextString also accepts a bare number token and returns its text, so 3.5 and
                // "3.5" parse the same way.
                String stringValue = reader.nextString();
                try {
                    return Float.valueOf(stringValue);
                } catch (Exception e) {
                    return 0f;
                }
            }
        }
    }

    public static class IntegerAdapter extends TypeAdapter<Integer> {

        @Override
        public Integer read(JsonReader reader) throws IOException {
            if(reader.peek() == JsonToken.NULL){
                reader.nextNull();
                return 0;
            }
            String str = reader.nextString();
            try {
                // Integer.valueOf rejects decimals, so "12.5" or 12.5 reads as 0 rather than 12. A
                // value beyond the int range, such as 3000000000, also gives 0.
                return Integer.valueOf(str);
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void write(JsonWriter writer, Integer value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }
    }

    public static class DoubleAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter writer, Double value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }

        @Override
        public Double read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0D;
            }else{
                String stringValue = reader.nextString();
                try{
                    return Double.valueOf(stringValue);
                }catch (Exception e){
                    return 0D;
                }
            }
        }
    }

    public static class LongAdapter extends TypeAdapter<Long> {
        @Override
        public Long read(JsonReader reader) throws IOException {
            if(reader.peek() == JsonToken.NULL){
                reader.nextNull();
                return 0L;
            }
            String str = reader.nextString();
            try {
                // Same rules as IntegerAdapter but with the long range: "3000000000" parses, while
                // "1.0" still yields 0.
                return Long.valueOf(str);
            } catch (Exception e) {
                return 0L;
            }
        }

        @Override
        public void write(JsonWriter writer, Long value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }
    }

    /**
     * Sends every List type to ArrayTypeAdapter so list fields accept more than a plain JSON
     * array.
     */
    public static class ArrayAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            TypeAdapter<T> typeAdapter = null;
            try {
                // Only the raw type List matches. ArrayList, Set and other collections fall
                // through to Gson's own adapters, because returning null tells Gson to try the
                // next factory.
                if (typeToken.getRawType() == List.class) {
                    ParameterizedType parameterizedType = (ParameterizedType) typeToken.getType();
                    // A raw List, or a generic element such as List<List<String>>, makes one of
                    // these casts throw. The exception is printed and null is returned, so Gson's
                    // default handling applies.
                    Class<Object> elementType = (Class<Object>) parameterizedType.getActualTypeArguments()[0];
                    typeAdapter = (TypeAdapter<T>) new ArrayTypeAdapter(elementType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return typeAdapter;
        }
    }

    public static class ArrayTypeAdapter<T> extends TypeAdapter<List<T>> {
        public Class<T> elementType;

        public ArrayTypeAdapter(Class<T> elementType) {
            this.elementType = elementType;
        }

        @Override
        public void write(JsonWriter out, List<T> value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (T element : value) {
                // Elements go through the shared GSON and its number adapters, each written with
                // the declared element class rather than its runtime class.
                GSON.toJson(element, elementType, out);
            }
            out.endArray();
        }

        @Override
        public List<T> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null list stays null rather than becoming an empty list, so callers must
                // still check for it.
                return null;
            }
            List<T> list = new ArrayList<>();
            // Elements are read by this separate instance. It has the list factory for nested
            // lists but none of the lenient number adapters, so a number inside an element follows
            // Gson's default parsing. It is rebuilt on every read.
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
            if (in.peek() == JsonToken.STRING) {
                // A lone string becomes a one-element list: "a.jpg" for List<String> gives
                // ["a.jpg"].
                list.add(gson.fromJson(in, elementType));
            } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    T element = gson.fromJson(in, elementType);
                    list.add(element);
                }
                in.endArray();
            } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                // an object in place of a list yields an empty list
                in.beginObject();
                while (in.hasNext()) {
                    in.nextName();
                    in.skipValue();
                }
                in.endObject();
            } else {
                // a number or boolean in place of a list is skipped and yields an empty list
                in.skipValue();
            }
            return list;
        }
    }
}
