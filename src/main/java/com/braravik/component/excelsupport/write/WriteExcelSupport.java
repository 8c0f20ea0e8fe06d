/*
 * Builds an .xls workbook with one sheet whose written cells all share a single style. The
 * constructor creates the workbook, sheet and style. setTitle, setColumnName and setColumnData
 * each create rows at the indexes they are given, and getWorkbook returns the workbook they
 * filled.
 */
package com.braravik.component.excelsupport.write;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class WriteExcelSupport implements WriteExcelINTF {

	private HSSFWorkbook workbook;
	private HSSFSheet sheet;
	private HSSFRow row;
	private HSSFCell cell;
	private HSSFCellStyle cellStyle;
	
	public WriteExcelSupport() {
		row = null;
		cell = null;
		
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet();
		cellStyle = workbook.createCellStyle();
	}
	
	@Override
	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	@Override
	public void setTitle(String title, int colspan, int rowNum, int colNum) {
		row = sheet.createRow(rowNum);
		cell = row.createCell(colNum);
		cell.setCellValue(title);

		// The last argument is the final column index of the merged range, not a width: colNum 0
		// and colspan 2 merge columns 0 to 2.
		sheet.addMergedRegion(new CellRangeAddress(rowNum, rowNum, colNum, colspan));

		// This edits the one shared style, so header and data cells using it are centered too,
		// whether they were styled before or after.
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		cellStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

		sheet.getRow(rowNum).getCell(colNum).setCellStyle(cellStyle);
	}

	@Override
	public void setColumnName(int rowNum, int colNum, String[] columnname) {
		row = sheet.createRow(rowNum);
		// Column i takes columnname[i], so starting at colNum skips the names before it rather
		// than shifting them.
		for (int i = colNum; i < columnname.length; i++) {
			cell = row.createCell(i);
			cell.setCellValue(columnname[i]);
			cell.setCellStyle(cellStyle);
		}
	}

	@Override
	public void setColumnData(int rowNum, int colNum, List<List<String>> list){
		for (int i = 0; i < list.size(); i++) {
			// Each list entry becomes one row, placed at rowNum plus its position, with cell j
			// holding entry j.
			row = sheet.createRow(rowNum + i);
			List<String> data = list.get(i);
			for (int j = colNum; j < data.size(); j++) {
				cell = row.createCell(j);
				cell.setCellValue(data.get(j));
				cell.setCellStyle(cellStyle);
			}
		}
	}
}
