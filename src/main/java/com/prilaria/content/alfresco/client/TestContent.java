/*
 * Points ContentUtil at a local repository endpoint, signs in, prints start and completion
 * markers, and ends the session in a finally block.
 */
package com.prilaria.content.alfresco.client;

public class TestContent {


	
	public static void main(String[] args) {
		ContentUtil cu = null;
		
		try {
			System.out.println("START");
			cu = new ContentUtil("http://127.0.0.1:8080/alfresco/api");
			cu.authenticate("admin", "admin");
			
		    
			System.out.println("COMPLETED");
			
			
		} catch ( Exception e) {
			System.out.println(e.toString());
		}finally {
			cu.endSession();
		}

	}

}
