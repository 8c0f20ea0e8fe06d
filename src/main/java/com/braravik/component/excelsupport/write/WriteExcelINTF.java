/*
 * Steps for building an .xls workbook: a merged title row, a header row, data rows, then fetching
 * the result.
 */
package com.braravik.component.excelsupport.write;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface WriteExcelINTF {

	public HSSFWorkbook getWorkbook();

	public void setTitle(String title, int colspan, int rowNum, int colNum);

	public void setColumnName(int rowNum, int colNum, String[] columnname);
	
	public void setColumnData(int rowNum, int colNum, List<List<String>> list);
}
