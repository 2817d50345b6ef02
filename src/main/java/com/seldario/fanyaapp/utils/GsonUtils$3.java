package com.seldario.fanyaapp.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Double adapter: JSON null and unparsable text both read as 0D instead of failing the whole
 * parse.
 */
public class GsonUtils$3 extends TypeAdapter<Double> {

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
            // Double.valueOf also takes "NaN", "Infinity" and a trailing d or f, so "2.5f" reads
            // as 2.5.
            String stringValue = reader.nextString();
            try{
                Double value = Double.valueOf(stringValue);
                return value;
            }catch (Exception e){
                return 0D;
            }
        }
    }
}
