/*
 * Keeps the board grid and applies one move at a time. selectGroup marks the touched cell's
 * same-colour group, and removeSelected saves a snapshot and then empties that group. shiftBubbles
 * drops bubbles down and packs columns to the right, and hasMoves reports whether any adjacent
 * same-colour pair is left. cells, selected and selectedCount are public and shared with the
 * caller, and undo returns to the snapshot from the last removal.
 */
package game;

import java.util.Arrays;
import java.util.Random;

/**
 * The board: cells[col][row] holds a colour 0..colours-1, or -1 when empty. Row 0 is the top.
 */
public class GameModel {
    public final int columns;
    public final int rows;
    public int[][] cells;
    public boolean[][] selected;
    public int selectedCount;

    private int[][] undoCells;

    public GameModel(int width, int height, int colours, int cellSize) {
        // Integer division drops leftover pixels: a width of 100 with cellSize 30 gives 3 columns
        // and loses 10 pixels. A cellSize of 0 throws ArithmeticException.
        columns = width / cellSize;
        rows = height / cellSize;
        cells = new int[columns][rows];
        selected = new boolean[columns][rows];
        Random random = new Random();
        for (int[] column : cells) {
            for (int row = 0; row < rows; row++) {
                // nextInt throws unless colours is at least 1. Every cell gets a colour from 0 to
                // colours-1, so the board starts full.
                column[row] = random.nextInt(colours);
            }
        }
    }

    public boolean isSelected(int col, int row) {
        return selected[col][row];
    }

    public void clearSelection() {
        selected = new boolean[columns][rows];
        selectedCount = 0;
    }

    /**
     * Selects the cell and every cell of its colour reached through up, down, left and right.
     */
    public void selectGroup(int col, int row) {
        // Tapping an empty cell selects nothing. A bubble with no same-colour neighbour is still
        // selected, and the count becomes 1.
        if (cells[col][row] != -1) {
            select(col, row, cells[col][row]);
        }
    }

    private void select(int col, int row, int colour) {
        // Bounds are checked before indexing. The selected check stops the recursion from
        // revisiting cells, so each cell is counted once, and the recursion depth grows with the
        // group's size.
        if (col < 0 || row < 0 || col >= columns || row >= rows
                || selected[col][row] || cells[col][row] != colour) {
            return;
        }
        selected[col][row] = true;
        selectedCount++;
        select(col - 1, row, colour);
        select(col + 1, row, colour);
        select(col, row - 1, colour);
        select(col, row + 1, colour);
    }

    /**
     * Keeps the board for undo, then empties the selected cells.
     */
    public void removeSelected() {
        // Each removal replaces the earlier snapshot, so only the latest removal can be undone.
        // The selected marks are left as they are.
        undoCells = new int[columns][];
        for (int col = 0; col < columns; col++) {
            undoCells[col] = cells[col].clone();
            for (int row = 0; row < rows; row++) {
                if (selected[col][row]) {
                    cells[col][row] = -1;
                }
            }
        }
    }

    /**
     * Bubbles fall to the bottom of their column; empty columns close up toward the right edge.
     */
    public void shiftBubbles() {
        int[][] shifted = new int[columns][rows];
        // target is the output column being filled. It moves left only after a column that held
        // bubbles has been written.
        int target = columns - 1;
        for (int col = columns - 1; col >= 0; col--) {
            int[] column = shifted[target];
            // The fill matters because the output slot of an empty column is reused by the next
            // column to its left and must not keep old values.
            Arrays.fill(column, -1);
            int bottom = rows - 1;
            for (int row = rows - 1; row >= 0; row--) {
                if (cells[col][row] != -1) {
                    // Scanning from the bottom keeps the order: a column of 1, -1, 2, -1 from top
                    // to bottom becomes -1, -1, 1, 2.
                    column[bottom--] = cells[col][row];
                }
            }
            // An empty column leaves bottom at rows - 1, so target stays put and the gap closes.
            // For example, with columns 0 and 2 full and column 1 empty, column 0 ends up in slot
            // 1 and slot 0 is emptied below.
            if (bottom < rows - 1) {
                target--;
            }
        }
        for (; target >= 0; target--) {
            Arrays.fill(shifted[target], -1);
        }
        cells = shifted;
    }

    /**
     * True while two side-by-side cells hold the same colour.
     */
    public boolean hasMoves() {
        // Checking only the right and lower neighbour still sees every adjacent pair, because each
        // pair has a left or upper member.
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                int colour = cells[col][row];
                if (colour != -1 && ((col + 1 < columns && cells[col + 1][row] == colour)
                        || (row + 1 < rows && cells[col][row + 1] == colour))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts back the board kept by the last removeSelected, once.
     */
    public void undo() {
        if (undoCells != null) {
            // The snapshot array is used directly and then dropped, so a second undo does nothing
            // until the next removal.
            cells = undoCells;
            undoCells = null;
            clearSelection();
        }
    }
}
