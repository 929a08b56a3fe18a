/*
 * Turns one sales order into byte chunks for a thermal receipt printer. The constructor stores the
 * order, customer name, printer model and paper width, and getPrintData drives a fresh
 * ThermalPrinter through alignment, font and line commands. It returns two chunks: the first holds
 * only the centering command, and the second holds the whole body, which ends with a partial paper
 * cut. Any exception along the way yields an empty list.
 */
package app.print;

import android.content.Context;
import android.text.TextUtils;

import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.KDOrderModel;

import app.util.MoneyFormat;

import app.print.PrintDataSource;
import app.print.ThermalPrinter;
import app.print.Printer;

import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderPrinter implements PrintDataSource {
    public final KDOrderModel order;
    public final String customerName;
    public String notice = "示例软件推出了餐厅管理系统，可用手机快速接单（来自客户的预订订单），进行订单管理、后厨管理等管理餐厅。";

    public String printerAddress;
    public int paperWidth;
    public int printerModel;
    public Context context;

    public SalesOrderPrinter(Context context,String  printerAddress, KDOrderModel order, String  customerName, int paperWidth, int printerModel){

        this.printerAddress = printerAddress;
        this.paperWidth = paperWidth;
        this.printerModel = printerModel;
        this.order = order;
        this.context = context;
        this.customerName = customerName;
    }

    // The parameter is not used; the paper width given to the constructor is used instead
    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        List<byte[]> dataList = new ArrayList<>();
        Printer mPrinter;
        try {
            // A new printer is built on each call, so repeated calls never share buffered
            // commands.
            mPrinter = new ThermalPrinter(printerModel, this.paperWidth);
            mPrinter.setAlignCenter();
            //第一部分 start
            {
                // getDataAndReset takes out the centering command set just above and empties the
                // buffer, so the body starts in a separate chunk.
                dataList.add(mPrinter.getDataAndReset());
            }
            //第一部分 end

            //第二部分 start
            {
                mPrinter.setAlignLeft();
                mPrinter.setEmphasizedOn();
                mPrinter.setFontSize(1);
                AccountModel accountModel = UserManager.getAccountModel();
                // With no logged-in account the nickname is empty, so the title is only the fixed
                // suffix.
                String userName = accountModel != null?accountModel.getNickName():"";
                mPrinter.print(userName  + "销售单");
                mPrinter.setEmphasizedOff();
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();
                mPrinter.setAlignCenter();
                mPrinter.setFontSize(0);
                String listDate = order.getfCreateTime();

                // substring(5) drops the first five characters of the creation time, so a value
                // shaped like yyyy-MM-dd HH:mm prints as MM-dd HH:mm; a null or shorter value
                // throws and ends in the empty-list return.
                mPrinter.printInOneLine("客户：" + customerName +
                        " 单号：" + order.getFKOrderCode(),listDate.substring(5),0);
                mPrinter.printLineFeed();

                mPrinter.printLineShi();
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();

                mPrinter.setAlignLeft();
                // These six column labels line up with the six-argument printInOneLine used for
                // each detail row below.
                mPrinter.printInOneLineTable("货号", "颜色", "尺码", "数量", "单价","金额");
                mPrinter.printLineFeed();

                List<KDOrderModel.OrderDetailsBean> detailsBeans = order.getOrderDetails();

                if (detailsBeans != null && detailsBeans.size() > 0){
                    for (KDOrderModel.OrderDetailsBean detailsBean : detailsBeans){
                        List<KDOrderModel.OrderDetailsBean.ColorsBean> colorsBeans = detailsBean.getColors();
                        if (colorsBeans != null && colorsBeans.size() > 0){
                            for (KDOrderModel.OrderDetailsBean.ColorsBean colorsBean : colorsBeans){
                                // Colors with a quantity of zero or less print no row.
                                if (colorsBean.getFNum() > 0){
                                    mPrinter.setAlignLeft();

                                    // The line amount is the unit price times this color's
                                    // quantity, for example 12.5 × 3 = 37.5, before MoneyFormat
                                    // formats it.
                                    mPrinter.printInOneLine(detailsBean.getFMatCode(),colorsBean.getFColorName(),
                                            detailsBean.getFMeasureName(),String.valueOf(colorsBean.getFNum()),
                                            "￥" +MoneyFormat.doubleProcess(detailsBean.getFPrice()),
                                            "￥" + MoneyFormat.doubleProcess(detailsBean.getFPrice() * colorsBean.getFNum()));
                                    mPrinter.printLineFeed();
                                }
                            }
                        }
                    }

                }
                mPrinter.printLineFeed();

                mPrinter.printLineFeed();
                mPrinter.printLineShi();
                mPrinter.printLineFeed();

                mPrinter.setAlignLeft();
                mPrinter.setEmphasizedOn();
                mPrinter.setFontSize(0);
                // The total comes from the order's pay amount, not from the printed rows, so the
                // two can differ.
                mPrinter.printInOneLine("合计","￥ " + MoneyFormat.doubleProcess(order.getFPayAmount()),0);
                mPrinter.printLineFeed();
                mPrinter.setEmphasizedOff();
                mPrinter.printLineFeed();

                // TextUtils.isEmpty treats null as empty, so the remark block prints only when
                // there is remark text.
                if (!TextUtils.isEmpty(order.getFRemark())){
                    mPrinter.printLineShi();
                    mPrinter.setAlignLeft();
                    mPrinter.printInOneLine("备注",order.getFRemark(),0);
                    mPrinter.printLineFeed();
                }

                // These feeds advance the paper past the last line before the partial cut.
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();
                mPrinter.printLineFeed();
                mPrinter.feedPaperCutPartial();
                // getDataAndClose returns the body as the second chunk and closes the printer.
                dataList.add(mPrinter.getDataAndClose());
            }
            //第二部分 end
        } catch (Exception e){
            // On failure the chunks built so far are dropped, and the caller gets an empty list
            // instead of an exception.
            return new ArrayList<>();
        }
        return dataList;
    }
}
