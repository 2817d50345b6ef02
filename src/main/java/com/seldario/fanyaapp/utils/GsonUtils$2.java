package com.seldario.fanyaapp.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Integer adapter: JSON null and text that is not a whole int read as 0. For example, "3.5" and
 * "3000000000" both give 0.
 */
public class GsonUtils$2 extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL){
            reader.nextNull();
            return 0;
        }
        String str = reader.nextString();
        try {
            Integer value = Integer.valueOf(str);
            return value;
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
