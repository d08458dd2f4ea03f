package com.mojang.brigadier.suggestion;

import java.util.List;

/** Stand-in for Brigadier's suggestions: the words offered. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
