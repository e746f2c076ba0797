/*
 * Checks that CreateLoop finds the shortest loop holding the given strokes, and that solve throws
 * when no loop can hold them or when the thread is interrupted.
 */
package xyz.calvofen.graphillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CreateLoopTest {
	// a square 1-2-3-4 with a detour 2-5-6-3: the loop 2 1 4 3 6 5 holds the strokes too
	static final String GRAPH = "[(1,2),(2,3),(3,4),(4,1),(2,5),(5,6),(6,3)]";

	@Test
	public void solveFindsTheShortestLoopAlongTheFirstStroke() throws Exception {
		CreateLoop cl = new CreateLoop("usingGraphillion");
		cl.solve(GRAPH, "[[2, 1], [3, 4]]");
		// The square holds both strokes in four edges against six for the detour loop, and it is
		// read starting along the first stroke, 2 then 1.
		assertEquals("2 1 4 3", cl.get()[0]);
	}

	@Test
	public void solveThrowsWhenNoLoopHoldsTheStrokes() {
		CreateLoop cl = new CreateLoop("usingGraphillion");
		// These strokes need the edges 1-2, 2-5 and 2-3 at vertex 2, and a loop uses only two
		// edges per vertex.
		assertThrows(Exception.class, () -> cl.solve(GRAPH, "[[1, 2, 5], [2, 3]]"));
	}

	@Test
	public void solveThrowsWhenTheWaitIsInterrupted() {
		CreateLoop cl = new CreateLoop("usingGraphillion");
		Thread.currentThread().interrupt();
		try {
			assertThrows(Exception.class, () -> cl.solve(GRAPH, "[[2, 1]]"));
		} finally {
			Thread.interrupted();
		}
	}
}
