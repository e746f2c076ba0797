/*
 * Runs an external Python script with a graph edge list and stroke lists as arguments, and
 * collects the lines the script prints as the answer. solve starts the process, drains its output
 * and error streams on two InputStreamThread workers, waits for exit, then stores the output lines
 * for get and echoes the error lines to System.err. A nonzero exit code or any exception during
 * the run makes solve throw after printing.
 */
package xyz.calvofen.graphillion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateLoop {
	String path;

	public static void main(String[] args) {
		// The first argument, when given, is the directory holding createLoop.py; otherwise a
		// built-in path is used.
		CreateLoop cl = new CreateLoop(args.length > 0 ? args[0] : "D:\\Dropbox\\processing\\Drawing2DStudy\\scanPrinter\\data\\usingGraphillion");

		// Both strings go to the script verbatim as single arguments: map as a bracketed list of
		// (a,b) pairs, and strokes as a list of integer lists.
		String map = "[(788,790),(788,916),(916,918),(916,1044),(1044,1046),(1044,1172),(1172,1174),(1172,1300),(1300,1302),(1300,1428),(1428,1430),(1428,1556),(1556,1558),(1556,1684),(1684,1686),(1684,1812),(1812,1814),(1812,1940),(1940,1942),(1940,2068),(2068,2070),(2068,2196),(2196,2198),(2196,2324),(2324,2452),(2452,2580),(2580,2582),(790,792),(790,918),(918,1046),(1046,1174),(1174,1302),(1302,1430),(1430,1558),(1558,1686),(1686,1814),(1814,1942),(1942,2070),(2070,2198),(2198,2200),(2582,2584),(792,794),(2200,2202),(2584,2586),(794,796),(2202,2204),(2586,2588),(796,798),(2204,2206),(2588,2590),(798,800),(2206,2208),(2590,2592),(800,802),(2208,2210),(2592,2594),(802,804),(2210,2212),(2594,2596),(804,806),(2212,2214),(2596,2598),(806,808),(2214,2216),(2598,2600),(808,810),(2216,2218),(2600,2602),(810,812),(2218,2220),(2602,2604),(812,814),(2220,2222),(2604,2606),(814,816),(814,942),(942,944),(942,1070),(1070,1072),(1070,1198),(1198,1200),(1198,1326),(1326,1328),(1326,1454),(1454,1456),(1454,1582),(1582,1584),(1582,1710),(1710,1712),(1710,1838),(1838,1840),(1838,1966),(1966,1968),(1966,2094),(2094,2096),(2094,2222),(2222,2224),(2606,2608),(816,944),(944,1072),(1072,1200),(1200,1328),(1328,1456),(1456,1458),(1456,1584),(1584,1712),(1712,1840),(1840,1968),(1968,2096),(2096,2224),(2224,2352),(2352,2480),(2480,2482),(2480,2608),(1458,1460),(2482,2484),(1460,1462),(2484,2486),(1462,1464),(2486,2488),(1464,1466),(2488,2490),(1466,1468),(2490,2492),(1468,1596),(1596,1724),(1724,1852),(1852,1980),(1980,2108),(2108,2236),(2236,2364),(2364,2492)]";
		String strokes = "[[788, 916, 1044, 1172, 1300, 1428, 1556, 1684, 1812, 1940, 2068, 2196, 2324, 2452, 2580, 2582, 2584, 2586, 2588, 2590, 2592, 2594, 2596, 2598, 2600, 2602, 2604, 2606, 2608], [816, 944, 1072, 1200, 1328]]";

		try {
			cl.solve(map,strokes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even after solve throws, so s can be null when the process failed before its
		// output was collected.
		String[] s = cl.get();
		if (s == null) {
			System.out.println("失敗");
		}

		System.out.println(Arrays.toString(s));
	}

	public CreateLoop(String path) {
		this.path = path;
	}

	/**
	 * Stays null until solve gets past the process exit; a nonzero exit still fills it before the
	 * exception is thrown.
	 */
	String[] ans = null;

	public void solve(String graph, String strokeParts) throws Exception {
		boolean error = false;
		try {
			System.out.println("python " + path + "/createLoop.py " + graph + " " + strokeParts);

			ProcessBuilder pb = new ProcessBuilder("python", path + "/createLoop.py", graph, strokeParts);
			Process process = pb.start();
			InputStreamThread it = new InputStreamThread(process.getInputStream());
			InputStreamThread et = new InputStreamThread(process.getErrorStream());

			it.start();
			et.start();

			// Each stream is read on its own thread while this waits, so the child cannot stall on
			// a full pipe; the joins make sure every line is collected before the lists are read.
			process.waitFor();
			it.join();
			et.join();

			System.out.println("戻り値：" + process.exitValue());
			ans = it.getStringList().toArray(new String[0]);
			for (String s : et.getStringList()) {
				System.err.println(s);
			}
			error = process.exitValue() != 0;
		} catch (Exception e) {
			e.printStackTrace();
			error = true;
		}
		if (error)
			throw new Exception("python error");

	}

	public String[] get() {
		return ans;
	}

	/**
	 * Reads one stream into an in-memory list on its own thread; the list is complete only after
	 * join returns.
	 */
	public class InputStreamThread extends Thread {
		private BufferedReader br;
		private List<String> list = new ArrayList<String>();

		public InputStreamThread(InputStream is) {
			this.br = new BufferedReader(new InputStreamReader(is));
		}

		public InputStreamThread(InputStream is, String charset) {
			try {
				this.br = new BufferedReader(new InputStreamReader(is, charset));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void run() {
			try {
				String line;
				// Reads until end of stream, which normally comes when the child exits; an
				// IOException ends the thread but keeps the lines already read.
				while ((line = this.br.readLine()) != null) {
					list.add(line);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			} finally {
				try {
					this.br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		public List<String> getStringList() {
			return this.list;
		}
	}

}
