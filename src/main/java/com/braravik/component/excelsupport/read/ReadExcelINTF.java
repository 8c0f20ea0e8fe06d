package com.braravik.component.excelsupport.read;

import java.io.InputStream;
import java.util.List;

public interface ReadExcelINTF {

	/**
	 * Sheet, row and column are zero-based start indexes. Reading runs through the last row and
	 * the last cell of each row. A stream that fails to read (an IOException) gives null.
	 */
	public List<List<String>> readExcel(InputStream is, int sheetNum, int rowNum, int columnNum);
	
	public int getSheetCount();
	
	public int getRowCount(int sheetNum);
	
	public List<String> readExcelLine(int sheetNum, int rowNum, int columnNum);
	
	public String readStringExcelCell(int sheetNum, int rowNum, int columnNum);
}
