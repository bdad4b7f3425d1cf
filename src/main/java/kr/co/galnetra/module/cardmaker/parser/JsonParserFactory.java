/*
 * Picks a parser by case-insensitive name: "font_list" gives FontListJsonParser, and "common" or
 * any other name, null included, gives CommonJsonParser.
 */
package kr.co.galnetra.module.cardmaker.parser;

public class JsonParserFactory {

    public IJsonParser<?> create(String from) {
        if ("common".equalsIgnoreCase(from)) {
            return new CommonJsonParser();
        } else if("font_list".equalsIgnoreCase(from)){
            return new FontListJsonParser();
        } else {
            return new CommonJsonParser();
        }
    }

}
