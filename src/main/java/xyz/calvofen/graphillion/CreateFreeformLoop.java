/*
 * Runs a Python script, freeformLoop.py in the given directory, with a graph string as its single
 * argument, and collects what it prints. solve starts the process, drains stdout and stderr on two
 * reader threads, waits for both, keeps the stdout lines in ans and echoes the stderr lines. get
 * then returns those lines. A nonzero exit code or any exception makes solve throw after printing
 * the trace.
 */
package xyz.calvofen.graphillion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CreateFreeformLoop{
	public static void main(String[] args){
		CreateFreeformLoop cl = new CreateFreeformLoop(args.length > 0 ? args[0] : "C:\\Users\\user\\Dropbox\\processing\\Drawing2DStudy\\scanPrinterFreeform\\data\\usingGraphillion");
		String map = "[(1,6,6),(1,2,9),(1,4,10),(2,4,3),(2,3,7),(3,4,5),(3,5,14),(4,5,9),(5,6,5),(1,5,11),(4,6,12)]";
		try{
			cl.solve(map);
		}catch(Exception e){
			e.printStackTrace();
		}
		String[] s = cl.get();
		// Null means solve failed before ans was assigned, for example when the process could not
		// start.
		if(s==null){
			System.out.println("失敗");
			return;
		}
		System.out.println(s[0]);
	}
	
	String path;
	
	public CreateFreeformLoop(String path){
		this.path = path;
	}
	
	String[] ans = null;
	public void solve(String graph) throws Exception{
		boolean error = false;
		try{
			System.out.println("python "+path+"/freeformLoop.py "+graph);
			// The graph string is passed as one argument, so the script receives it whole, with no
			// shell splitting.
			ProcessBuilder pb = new ProcessBuilder("python", path+"/freeformLoop.py", graph);
			
			Process process = pb.start();

			//コマンドの出力を読み取るスレッド
			InputStreamThread it = new InputStreamThread(process.getInputStream());
			InputStreamThread et = new InputStreamThread(process.getErrorStream());
			
			// Both streams are read at once, because an unread pipe can fill and stall the child,
			// so waitFor would never return.
			it.start();
			et.start();
			
			process.waitFor();
			
			// スレッドの終了を待つ
			it.join();
			et.join();
			
			System.out.println("戻り値："+process.exitValue());
			
			ans = it.getStringList().toArray(new String[0]);
			for(String s : et.getStringList()){
				System.err.println(s);
			}
			
			// This is checked after ans is set, so get still returns stdout from a failed run.
			error = process.exitValue()!=0;
		}catch(Exception e){
			e.printStackTrace();
			error = true;
		}
		
		if(error) throw new Exception("python error");
	}
	
	public String[] get(){
		return ans;
	}
	
	public class InputStreamThread extends Thread{
		private BufferedReader br;
		private List<String> list = new ArrayList<String> ();
		public InputStreamThread(InputStream is){
			super();
			this.br = new BufferedReader(new InputStreamReader(is));
		}
		
		public InputStreamThread(InputStream is, String charset){
			super();
			try{
				this.br = new BufferedReader(new InputStreamReader(is, charset));
			}catch(UnsupportedEncodingException e){
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public void run(){
			try{
				// readLine returns null only at end of stream, when the child closes its side.
				for(;;){
					String line = br.readLine();
					if(line == null)
						break;
					list.add(line);
				}
			}catch(IOException e){
				throw new RuntimeException(e);
			}finally{
				try{br.close();}catch(IOException e){e.printStackTrace();}
			}
		}
		//コマンドの実行結果を取得するためのメソッド
		public List<String> getStringList(){
			return this.list;
		}
	}
}
