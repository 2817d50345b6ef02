package com.seldario.fanyaapp.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Long adapter: null, decimals such as "1.0" and values outside the long range all read as 0L.
 */
public class GsonUtils$4 extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL){
            reader.nextNull();
            return 0L;
        }
        String str = reader.nextString();
        try {
            Long value = Long.valueOf(str);
            return value;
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
