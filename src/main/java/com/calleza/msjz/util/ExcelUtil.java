/*
 * Writes scan records to an .xls sheet with the jxl library. initExcel creates the file once, with
 * a title row and a header row. The writeObjListToExcel overloads then reopen the file, copy it
 * into a writable workbook and append one row per ScanCodeTimeBean, holding its scan time and
 * message. The static cell formats are built only by format(), which initExcel calls, so rows use
 * the formats from the last initExcel call in this process. Errors are printed and swallowed, and
 * only success is reported, through a toast.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.widget.Toast;

import com.calleza.msjz.bean.ScanCodeTimeBean;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ExcelUtil {

    /**
     * These fields stay null until format() runs and are rebuilt on every initExcel call.
     */
    private static WritableFont arial14font = null;
    private static WritableCellFormat arial14format = null;
    private static WritableFont arial10font = null;
    private static WritableCellFormat arial10format = null;
    private static WritableFont arial12font = null;
    private static WritableCellFormat arial12format = null;

    // 单元格的格式设置 字体 大小 颜色 对齐方式、背景颜色等...
    private static void format() {
        try {
        	arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.r);
        	arial14font.setColour(Colour.l);
        	arial14format = new WritableCellFormat(arial14font);
        	arial14format.setAlignment(Alignment.d);
        	arial14format.setBorder(Border.b, BorderLineStyle.e);
        	arial14format.setBackground(Colour.k);
        	arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.r);
        	arial10format = new WritableCellFormat(arial10font);
        	arial10format.setAlignment(Alignment.d);
        	arial10format.setBorder(Border.b, BorderLineStyle.e);
        	arial10format.setBackground(Colour.o);
        	arial12font = new WritableFont(WritableFont.ARIAL, 10);
        	arial12format = new WritableCellFormat(arial12font);
        	arial12format.setAlignment(Alignment.d);
        	arial12format.setBorder(Border.b, BorderLineStyle.e);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

	// 初始化Excel
	public static void initExcel(String fileName, String sheetName,
			String[] colName) {
		format();
		WritableWorkbook workbook = null;
		try {
			File file = new File(fileName);
			// An existing file is left untouched, so the title and headers are written only once
			// and a later call cannot reset the sheet.
			if (file.exists()) {
				return;
			}
			file.createNewFile();
			workbook = Workbook.createWorkbook(file);
			WritableSheet sheet = workbook.createSheet(sheetName, 0);
			// 创建标题栏
			sheet.addCell(new Label(0, 0, fileName,
					arial14format));
			for (int col = 0; col < colName.length; col++) {
				sheet.addCell(new Label(col, 1, colName[col], arial10format));
			}
			sheet.setRowView(0, 340); // 设置行高

			workbook.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (workbook != null) {
				try {
					workbook.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends every list element as a row. Each element must be a ScanCodeTimeBean whatever T is,
	 * or the cast throws and is caught. A null or empty list writes nothing.
	 */
	public static <T> void writeObjListToExcel(List<T> objList,
			String fileName, Context c) {
		if (objList != null && objList.size() > 0) {
			WritableWorkbook writebook = null;
			InputStream in = null;
			try {
				WorkbookSettings setEncode = new WorkbookSettings();
				setEncode.setEncoding("UTF-8");
				in = new FileInputStream(new File(fileName));
				try {
					// The existing file is read into a Workbook and copied into a writable
					// workbook aimed at the same path; write() then saves the copy with the new
					// rows.
					Workbook workbook = Workbook.getWorkbook(in);
					writebook = Workbook.createWorkbook(new File(fileName),
							workbook);
					WritableSheet sheet = writebook.getSheet(0);
					// Count of rows already present; new rows go at index i + j.
					int j = sheet.getRows();
					sheet.f();
					// Rows go at index i + j. With only the title and header present j is 2, so
					// the first element lands in row 2 and the next in row 3.
					for (int i = 0; i < objList.size(); i++) {

						ScanCodeTimeBean scanBean = (ScanCodeTimeBean) objList.get(i);
						List<String> list = new ArrayList<String>();
						list.add(scanBean.getScanTime());
						list.add(scanBean.getScanmessage());

						for (int k = 0; k < list.size(); k++) {
							// 将生成的单元格添加到工作表中
							sheet.addCell(new Label(k, i+j, list.get(k),
									arial12format));
							// Column width follows the value's length: a 4-character value gives
							// width 12 and a 10-character one gives 15. Each row overwrites the
							// width set by earlier rows.
							if(list.get(k).length() <=4){
								sheet.setColumnView(k, list.get(k).length() + 8); // 根据内容自动设置列宽
							}else{
								sheet.setColumnView(k,
										list.get(k).length() + 5); // 根据内容自动设置列宽
							}

						}
						sheet.setRowView(i+j, 350); // 设置行高
					}
					writebook.write();
					// Toast.makeText needs a thread with a Looper, so callers must invoke this
					// from one, such as the main thread.
					Toast.makeText(c, "导出Excel成功", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Both closes sit in finally, so the workbook and the stream are released even
					// when writing a cell fails.
					if (writebook != null) {
						try {
							writebook.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The single-record variant: objList must itself be a ScanCodeTimeBean, and it is written as
	 * one row at index j, the first row after the existing ones.
	 */
	public static <T> void writeObjListToExcel(Object objList,
			String fileName, Context c) {
		if (objList != null) {
			WritableWorkbook writebook = null;
			InputStream in = null;
			try {
				WorkbookSettings setEncode = new WorkbookSettings();
				setEncode.setEncoding("UTF-8");
				in = new FileInputStream(new File(fileName));
				try {
					Workbook workbook = Workbook.getWorkbook(in);
					writebook = Workbook.createWorkbook(new File(fileName),
							workbook);
					WritableSheet sheet = writebook.getSheet(0);
					int j = sheet.getRows();
					sheet.f();

					ScanCodeTimeBean scanBean = (ScanCodeTimeBean) objList;
					List<String> list = new ArrayList<String>();
					list.add(scanBean.getScanTime());
					list.add(scanBean.getScanmessage());

					for (int k = 0; k < list.size(); k++) {
						// 将生成的单元格添加到工作表中
						sheet.addCell(new Label(k, j, list.get(k),
								arial12format));
						if(list.get(k).length() <=4){
							sheet.setColumnView(k, list.get(k).length() + 8); // 根据内容自动设置列宽
						}else{
							sheet.setColumnView(k,
									list.get(k).length() + 5); // 根据内容自动设置列宽
						}

					}
					sheet.setRowView(j, 350); // 设置行高
					writebook.write();
					Toast.makeText(c, "导出Excel成功", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (writebook != null) {
						try {
							writebook.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
