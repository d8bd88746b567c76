/*
 * Checks GameModel's board rules on small three-column boards: side-neighbour group selection,
 * removal followed by shiftBubbles, hasMoves, and single-step undo. board and assertBoard
 * translate between rows written top to bottom and the model's column-first cells, with E marking
 * an empty cell.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameModelTest {
    private static final int E = -1;

    /** A board of 3 columns, given as rows from the top for readability. */
    private static GameModel board(int[]... rows) {
        GameModel game = new GameModel(3 * 10, rows.length * 10, 6, 10);
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < 3; col++) {
                // cells is indexed [column][row], with row 0 the top row as written.
                game.cells[col][row] = rows[row][col];
            }
        }
        return game;
    }

    private static void assertBoard(GameModel game, int[]... rows) {
        for (int row = 0; row < rows.length; row++) {
            assertArrayEquals("row " + row, rows[row],
                    new int[]{game.cells[0][row], game.cells[1][row], game.cells[2][row]});
        }
    }

    @Test
    public void selectsTheWholeGroupThroughSideNeighboursOnly() {
        GameModel game = board(
                new int[]{0, 1, 0},
                new int[]{0, 1, 1},
                new int[]{0, 0, 2});
        // Arguments are column then row; side steps from the top-left 0 reach (0,1), (0,2) and
        // (1,2), so four cells are selected.
        game.selectGroup(0, 0);
        assertEquals(4, game.selectedCount);
        assertTrue(game.isSelected(1, 2));
        assertFalse(game.isSelected(2, 0)); // other colour between
        assertFalse(game.isSelected(1, 1));

        game.clearSelection();
        game.cells[2][2] = E;
        // An empty cell starts no group, so nothing is selected.
        game.selectGroup(2, 2);
        assertEquals(0, game.selectedCount);
    }

    @Test
    public void removedBubblesLeaveRoomForThoseAboveAndEmptyColumnsCloseUpToTheRight() {
        GameModel game = board(
                new int[]{1, 2, 3},
                new int[]{4, 0, 4},
                new int[]{5, 0, 3});
        // The two 0s in column 1 are removed and its 2 drops to the bottom row.
        game.selectGroup(1, 1);
        game.removeSelected();
        game.shiftBubbles();
        assertBoard(game,
                new int[]{1, E, 3},
                new int[]{4, E, 4},
                new int[]{5, 2, 3});

        game.clearSelection();
        // The lone 2 is removed too, emptying column 1, so column 0 moves right into it.
        game.selectGroup(1, 2);
        game.removeSelected();
        game.shiftBubbles();
        assertBoard(game,
                new int[]{E, 1, 3},
                new int[]{E, 4, 4},
                new int[]{E, 5, 3});
    }

    @Test
    public void hasMovesWhileTwoSideBySideBubblesMatch() {
        GameModel game = board(
                new int[]{0, 1, 0},
                new int[]{1, 0, 1});
        // The 0s and 1s touch only diagonally; the two changes then add a side pair, first across
        // row 1 and then down column 1.
        assertFalse(game.hasMoves());
        game.cells[2][1] = 0;
        assertTrue(game.hasMoves());
        game.cells[2][1] = E;
        game.cells[1][0] = 0;
        assertTrue(game.hasMoves());
    }

    @Test
    public void undoRestoresTheBoardBeforeTheLastRemovalOnce() {
        GameModel game = board(
                new int[]{0, 0, 1},
                new int[]{1, 2, 2});
        game.selectGroup(0, 0);
        game.removeSelected();
        game.shiftBubbles();
        // Undo after shiftBubbles restores the whole board and clears the selection.
        game.undo();
        assertBoard(game, new int[]{0, 0, 1}, new int[]{1, 2, 2});
        assertEquals(0, game.selectedCount);

        game.selectGroup(2, 1);
        game.removeSelected();
        game.undo();
        // A second undo after one removal changes nothing, so only one board is kept.
        game.undo();
        assertBoard(game, new int[]{0, 0, 1}, new int[]{1, 2, 2});
    }
}
