package com.seldario.fanyaapp.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Float adapter: JSON null and unparsable text both read as 0f, so a missing value looks the same
 * as zero.
 */
public class GsonUtils$1 extends TypeAdapter<Float> {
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
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return 0f;
        } else {
            // nextString also accepts number tokens, so 1.5 and "1.5" both parse.
            String stringValue = reader.nextString();
            try {
                return Float.valueOf(stringValue);
            } catch (Exception e) {
                return 0f;
            }
        }
    }
}
