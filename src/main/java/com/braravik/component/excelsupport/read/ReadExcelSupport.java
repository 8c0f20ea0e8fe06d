/*
 * Loads a workbook from a stream with Apache POI and turns one sheet into rows of cell strings.
 * readExcel parses the stream into wb, asks getRowCount for the last row index, and calls
 * readExcelLine for each row from the start row on; readExcelLine in turn calls
 * readStringExcelCell for each cell. wb, sheet and row are shared fields that each call
 * overwrites, so the line and cell methods read whichever workbook readExcel loaded last. Before
 * any load they return null or -1.
 */
package com.braravik.component.excelsupport.read;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 读取Excel的内容，第一维数组存储的是行中内容，第二维数组存的是列中内容
 * 
 */
class ReadExcelSupport implements ReadExcelINTF {

	protected static final String XLS = "xls";
	
	protected static final String XLSX = "xlsx";
	
    /**
     * Excel类型
     */
    protected String type;

    /**
     * Excel文件
     */
    protected Workbook wb;

    /**
     * Excel的页签
     */
    protected Sheet sheet;

    /**
     * Excel的行
     */
    protected Row row;

    public ReadExcelSupport(String type) {
    		wb = null;
	        sheet = null;
	        row = null;
    		this.type = type;
    }
    
    @Override
	public List<List<String>> readExcel(InputStream is, int sheetNum, int rowNum, int columnNum){
    		List<List<String>> list = new ArrayList<List<String>>();
        try {
	    		// Only an exact "xls" chooses HSSF; every other type value goes to XSSF.
	    		if(type.equals(XLS)) {
	    			wb = new HSSFWorkbook(is);
	    		} else {
	    			wb = new XSSFWorkbook(is);
	    		}
	    		is.close();
	    		
	    		int count = getRowCount(sheetNum);
	    		// getLastRowNum is the zero-based index of the last row, so the bound is
	    		// inclusive: with rows 0 to 9 and rowNum 2, rows 2 through 9 are read, eight
	    		// lists. A row missing from the sheet adds a null entry.
	    		for(int i=rowNum;i<=count;i++) {
	    			list.add(readExcelLine(sheetNum, i, columnNum));
	    		}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This also closes the stream when parsing fails, so callers need not close it
			// themselves.
			IOUtils.closeQuietly(is);
		}
        // Only IOException is caught; in that case the partial list is dropped and null is
        // returned.
        return null;
	}
	
	public List<List<String>> readExcel(File file, int sheetNum, int rowNum, int columnNum){
		// A missing, non-regular or empty file returns null without loading anything into wb.
		if(file.exists() && file.isFile() && file.length()!=0) {
			InputStream is = null;
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}
			return readExcel(is, sheetNum, rowNum, columnNum);
		}
		return null;
	}
	
	@Override
	public int getSheetCount(){
		// -1 means no workbook has been loaded yet.
		int sheetCount = -1;
		if(wb!=null) {
			sheetCount = wb.getNumberOfSheets();
		}
		return sheetCount;
	}

    /**
     * 读取指定的SHEET、指定的行、列值
     */
    @Override
    public List<String> readExcelLine(int sheetNum, int row, int column) {
    		List<String> list = new ArrayList<String>();
        if (wb == null)
            return null;
        sheet = wb.getSheetAt(sheetNum);
        if (sheet == null) {
            return null;
        }
        this.row = sheet.getRow(row);
        if (this.row == null) {
            return null;
        }
    		// getLastCellNum is one past the last cell index, so the bound is exclusive: cells at
    		// 0 to 4 give 5, and column 2 reads cells 2, 3 and 4. Gaps inside the row come back as
    		// empty strings.
    		int cellCount = this.row.getLastCellNum();
        for(int i=column;i<cellCount;i++) {
        		list.add(readStringExcelCell(sheetNum, row, i));
        }
        return list;
    }
    
    @Override
    public int getRowCount(int sheetNum) {
    		int rowCount = -1;
    		if(wb!=null) {
    			sheet = wb.getSheetAt(sheetNum);
    			rowCount =  sheet.getLastRowNum();
    		}
		return rowCount;
    }

    /**
     * 读取指定的SHEET、指定的行、列值
     */
    @Override
    public String readStringExcelCell(int sheetNum, int row, int column) {
    		if(sheetNum<0 || row<0) {
    			return null;
    		}
        // A cell absent from an existing row keeps this empty default.
        String strExcelCell = "";
        if (wb == null)
            return null;
        sheet = wb.getSheetAt(sheetNum);
        if (sheet == null) {
            return null;
        }
        this.row = sheet.getRow(row);
        if (this.row == null) {
            return null;
        }
        Cell cell = this.row.getCell(column);
        if (cell != null) {
            switch (cell.getCellType()) {
            case Cell.CELL_TYPE_NUMERIC:
	        		// Date-formatted numbers print as year-month-day; other numbers use
	        		// String.valueOf on the double, so 42 becomes "42.0".
	        		if(DateUtil.isCellDateFormatted(cell)){//判断是日期类型
	        			Date date = DateUtil.getJavaDate(cell.getNumericCellValue());
	        			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        			strExcelCell = sdf.format(date);
	        		} else {
	        			strExcelCell=String.valueOf(cell.getNumericCellValue());
	        		}
                break;
            case Cell.CELL_TYPE_STRING:
                strExcelCell = cell.getRichStringCellValue().getString();
                break;
            case Cell.CELL_TYPE_FORMULA:
                // Formula cells yield this fixed marker, not their formula text or cached value.
                strExcelCell = "FORMULA";
                break;
            case Cell.CELL_TYPE_BLANK:
                strExcelCell = "";
                break;
            default:
                strExcelCell = "";
                break;
            }
        }
        return strExcelCell;
    }

}
