/*
 * Models one search priority option as three nested levels. PriorityOption wraps an Option, whose
 * name and must values come from the JSON key "A". The Option's Value holds the text from the key
 * "T" plus a default holder from its own "A" key. The same short keys repeat at each level, so
 * each class maps them to a different field.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 検索条件
 */

public class PriorityOption implements Serializable {

    /** 指定条件 */
    public Option option;

    /** 指定条件 */
    public class Option implements Serializable {

        /** 名称・必須情報 */
        @SerializedName("A")
        public NameInfo optionNameInfo;

        /** 名称・必須情報 */
        public class NameInfo implements Serializable {

            /** 名称 */
            public String name;

            /** 必須 */
            public String must;

            /**
             * Both name and must are strings; must is not parsed as a boolean here.
             */
            public NameInfo(String name, String must) {
                this.name = name;
                this.must = must;
            }
        }

        /** 値 */
        public Value value;

        /** 値 */
        public class Value implements Serializable {

            /** デフォルト情報 */
            @SerializedName("A")
            public DefaultInfo valueTypeInfo;

            /** デフォルト情報 */
            public class DefaultInfo implements Serializable {
                /** default */
                @SerializedName("default")
                public String defaultValue;

                /**
                 * The JSON key "default" is mapped here because default can't be used as a Java
                 * field name.
                 */
                public DefaultInfo(String defaultValue) {
                    this.defaultValue = defaultValue;
                }
            }

            /** 値の文字列 */
            @SerializedName("T")
            public String valueText;

            public Value(DefaultInfo valueTypeInfo, String valueText) {
                this.valueTypeInfo = valueTypeInfo;
                this.valueText = valueText;
            }
        }

        public Option(NameInfo optionNameInfo, Value value) {
            this.optionNameInfo = optionNameInfo;
            this.value = value;
        }
    };

    public PriorityOption(Option option) {
        this.option = option;
    }
}
