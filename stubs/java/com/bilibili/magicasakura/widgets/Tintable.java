// Stand-in for MagicaSakura's Tintable (com.bilibili:magicasakura), which no registry here serves:
// a view that re-applies the theme colours on tint().
package com.bilibili.magicasakura.widgets;

public interface Tintable {
    void tint();
}
