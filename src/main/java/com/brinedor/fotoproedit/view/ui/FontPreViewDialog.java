package com.brinedor.fotoproedit.view.ui;

/** Declared by the word-in-word screen and not used yet. */
public class FontPreViewDialog {
}
