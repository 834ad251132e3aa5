/*
 * Badge entry from a tag list, with a creation date, a hidden state and a name read from the JSON
 * key attrs.
 */
package com.brivivel.android.app.model.profile.tags;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.util.Date;

@AutoValue
public abstract class BadgeTagListItem implements Tag {

    /**
     * Items whose JSON lacks a hidden key get Hidden.shown() instead of null.
     */
    public static Module jacksonModule() {
        return new AutoValue_BadgeTagListItem.JacksonModule()
                .setDefaultHidden(Hidden.shown());

    }

    public abstract Date createdAt();

    public abstract Hidden hidden();

    @Override
    @JsonProperty("attrs")
    @JsonDeserialize(using = NameDeserializer.class)
    public abstract String name();

    // Reads the name either from an "attrs" object's "name" field or from a plain string; blank strings become empty.
    static class NameDeserializer extends JsonDeserializer<String> {
        @Override
        public String deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
            if(p.getCurrentToken() == JsonToken.START_OBJECT){
                JsonNode node = ctx.readValue(p, JsonNode.class);
                return node.path("name").asText();
            } else {
                String name = p.getText().trim();
                if(name.length() == 0) {
                    return "";
                }

                return name;
            }
        }
    }
}
