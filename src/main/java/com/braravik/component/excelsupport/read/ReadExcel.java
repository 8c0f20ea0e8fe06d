/*
 * Reads a spreadsheet into a list of rows, each a list of cell strings, by building one
 * ReadExcelSupport for the given format and forwarding every read to it. The shorter overloads
 * pass zero for any sheet, row or column start they omit. The main method reads the first sheet of
 * one file and prints each cell, then a separator line after each row.
 */
package com.braravik.component.excelsupport.read;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class ReadExcel implements Serializable {
	protected ReadExcelSupport support;
	
	public static final String XLS = "xls";
	public static final String XLSX = "xlsx";
	
	/**
	 * Only "xls" selects the older binary format; any other string, XLSX included, parses the
	 * newer XML-based format.
	 */
	public ReadExcel(String type) {
		support = new ReadExcelSupport(type);
	}
	
	public List<List<String>> readExcel(InputStream is, int sheetNum, int rowNum, int columnNum) {
		return support.readExcel(is, sheetNum, rowNum, columnNum);
	}
	
	public List<List<String>> readExcel(InputStream is) {
		return readExcel(is, 0, 0, 0);
	}
	
	public List<List<String>> readExcel(InputStream is, int sheet) {
		return readExcel(is, sheet, 0, 0);
	}
	
	public List<List<String>> readExcel(File file, int sheetNum, int rowNum, int columnNum) {
		return support.readExcel(file, sheetNum, rowNum, columnNum);
	}
	
	/**
	 * This returns null, not an empty list, when the file is missing, is not a regular file, has
	 * zero length, or cannot be opened or read (an IOException).
	 */
	public List<List<String>> readExcel(File file) {
		return readExcel(file, 0, 0, 0);
	}
	
	public List<List<String>> readExcel(File file, int sheet) {
		return readExcel(file, sheet, 0, 0);
	}
	
    public static void main(String[] args) {
    		InputStream is = null;
    		
    		try {
			is = new FileInputStream(new File("C:\\test1.xlsx"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		ReadExcel re = new ReadExcel(XLSX);
		List<List<String>> rows = re.readExcel(is, 0, 0, 0);
		// These null checks cover a failed read, which returns null, and rows absent from the
		// sheet, which come back as null entries.
		for(int i=0;rows!=null && i<rows.size();i++) {
			List<String> cells = rows.get(i);
			for(int j=0;cells!=null && j<cells.size();j++) {
				System.out.println(cells.get(j)+" ");
			}
			System.out.println("hhhhhhhhhhhhhhhhhh");
		}
	}
}
