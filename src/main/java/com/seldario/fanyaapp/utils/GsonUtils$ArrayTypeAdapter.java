package com.seldario.fanyaapp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a List with the element type given by elementType. A lone string, an array and an object
 * are each accepted in place of a list.
 */
public class GsonUtils$ArrayTypeAdapter<T> extends TypeAdapter<List<T>> {
    public Class<T> elementType;

    public GsonUtils$ArrayTypeAdapter(Class<T> elementType) {
        this.elementType = elementType;
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {
    }

    @Override
    public List<T> read(JsonReader in) throws IOException {
        List<T> list = new ArrayList<>();
        // Rebuilt on every read with the same factory, so List fields inside each element are read
        // the same way.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonUtils$ArrayAdapterFactory()).create();
        if (in.peek() == JsonToken.STRING) {
            // A single string becomes a one-element list. For a String list, "a" gives [a].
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
            // Names and values are skipped so the reader ends up after the object.
            while (in.hasNext()) {
                in.nextName();
                in.skipValue();
            }
            in.endObject();
        }
        return list;
    }
}
