/*
 * Turns JSON response text into model beans for the vehicle dashboard: a vehicle list, vehicle
 * details, driver details, fuel history and maintenance history. Each public method logs the raw
 * text and parses it only when it contains "Success". It then reads beneath a top-level "RESPONSE"
 * object. If the text lacks "Success", or any expected key is missing or has the wrong type, the
 * method returns null. The class holds no fields, so one instance can serve any number of calls in
 * any order.
 */
package com.belsalio.fleet.vehicledeshboard.parser;

import android.util.Log;

import com.belsalio.fleet.vehicledeshboard.model.DriverInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.FuelInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.MaintTransDetailBean;
import com.belsalio.fleet.vehicledeshboard.model.MaintananceInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.VehicleDashBean;
import com.belsalio.fleet.vehicledeshboard.model.VehicleInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless: each method builds and returns a new bean or list, and shares nothing with the other
 * methods.
 */
public class Parser
{
    /*GET ALL VEHICLE DETAILS*/
    public ArrayList<VehicleDashBean> getVehicleDashList(String result)
    {
        // Builds one VehicleDashBean per element of RESPONSE.VEHICLE_SELECTION, copying four
        // string fields. A null result is not caught: it throws a NullPointerException here or on
        // the next line, before the try block.
        Log.i("Result", result);
        // A plain substring test on the whole text, so "Success" appearing inside any value also
        // lets parsing proceed.
        if(result.contains("Success"))
        {
            try
            {
                // The list is created inside the try, so a failure partway through discards the
                // partial list and the method returns null.
                ArrayList<VehicleDashBean> vehcleList=new ArrayList<VehicleDashBean>();
                JSONObject jobjRespons=new JSONObject(result).getJSONObject("RESPONSE");
                // throws when the count is missing, rejecting the response
                jobjRespons.getString("SELECTION_COUNT");
                // For example, an array of three objects gives a list of three beans in array
                // order. A single element missing DRIVER_NAME makes the whole call return null.
                JSONArray jarray=jobjRespons.getJSONArray("VEHICLE_SELECTION");
                // An empty array yields an empty list, not null; every element must be a JSON
                // object, or getJSONObject throws.
                for(int i=0;i<jarray.length();i++)
                {
                    VehicleDashBean beanDashVehicle=new VehicleDashBean();
                    beanDashVehicle.setDriverName(jarray.getJSONObject(i).getString("DRIVER_NAME"));
                    beanDashVehicle.setVehicleNumber(jarray.getJSONObject(i).getString("VEHICLE_NUMBER"));
                    beanDashVehicle.setVehicleDesc(jarray.getJSONObject(i).getString("VEHICLE_DESCRIPTION"));
                    beanDashVehicle.setVehicleUrl(jarray.getJSONObject(i).getString("SELECT_HTTP"));
                    vehcleList.add(beanDashVehicle);
                }
               return vehcleList;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached when the text lacks "Success" or any parsing step threw.
        return null;
    }

    /*GET VEHICLE INFO*/
    public VehicleInfoBean getVehicleInfo(String result)
    {
        // Copies 24 string fields from RESPONSE.VEHICLE_DETAIL into one bean. Every key must be
        // present, since getString throws on a missing key. On Android's org.json, getString
        // coerces numbers and booleans to text.
        Log.i("Result", result);
        if(result.contains("Success"))
        {
            try
            {
                VehicleInfoBean vehicleInfoBean=new VehicleInfoBean();
                // Chained lookups: a missing RESPONSE or VEHICLE_DETAIL object throws and ends in
                // the null return below.
                JSONObject jobjRespons=new JSONObject(result).getJSONObject("RESPONSE").getJSONObject("VEHICLE_DETAIL");

                vehicleInfoBean.setViDriverName(jobjRespons.getString("DRIVER_NAME"));
                vehicleInfoBean.setViVehicleNumber(jobjRespons.getString("VEHICLE_NUMBER"));
                vehicleInfoBean.setViVehicleDesc(jobjRespons.getString("VEHICLE_DESCRIPTION"));
                vehicleInfoBean.setViAccount(jobjRespons.getString("ACCOUNT"));
                vehicleInfoBean.setViCenter(jobjRespons.getString("CENTER"));
                vehicleInfoBean.setViClientVehicle(jobjRespons.getString("CLIENT_VEHICLE"));
                vehicleInfoBean.setViBillingSort(jobjRespons.getString("BILLING_SORT"));
                vehicleInfoBean.setViVIN(jobjRespons.getString("VIN"));
                vehicleInfoBean.setViStatus(jobjRespons.getString("STATUS"));
                vehicleInfoBean.setViCategory(jobjRespons.getString("CATEGORY"));
                vehicleInfoBean.setViExteriorColor(jobjRespons.getString("EXTERIOR_COLOR"));
                vehicleInfoBean.setViClientUse1(jobjRespons.getString("CLIENT_USE_1"));
                vehicleInfoBean.setViClientUse2(jobjRespons.getString("CLIENT_USE_2"));
                vehicleInfoBean.setViClientUse3(jobjRespons.getString("CLIENT_USE_3"));
                vehicleInfoBean.setViClientUse4(jobjRespons.getString("CLIENT_USE_4"));
                vehicleInfoBean.setViClientUse5(jobjRespons.getString("CLIENT_USE_5"));
                vehicleInfoBean.setViLicencePlate(jobjRespons.getString("LICENSE_PLATE"));
                vehicleInfoBean.setViSticker(jobjRespons.getString("STICKER"));
                vehicleInfoBean.setViInServiceDate(jobjRespons.getString("IN_SERVICE_DATE"));
                vehicleInfoBean.setViMonthsInService(jobjRespons.getString("MONTHS_IN_SERVICE"));
                vehicleInfoBean.setViReportedOdometer(jobjRespons.getString("REPORTED_ODOMETER"));
                vehicleInfoBean.setViOutServiceDate(jobjRespons.getString("OUT_SERVICE_DATE"));
                vehicleInfoBean.setViHTTP(jobjRespons.getString("HTTP"));
                vehicleInfoBean.setViMessage(jobjRespons.getString("MESSAGE"));

                // Returned only after all 24 reads succeed, so callers never see a half-filled
                // bean.
                return vehicleInfoBean;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*GET DRIVER INFO*/
    public DriverInfoBean getDriverInfo(String result)
    {
        // Reads the driver show flag and, only when it is "YES", the nested DRIVER_DETAIL object's
        // 18 fields.
        Log.i("Result", result);
        if(result.contains("Success"))
        {
            try
            {
                DriverInfoBean driverInfoBean=new DriverInfoBean();
                JSONObject jobjRespons=new JSONObject(result).getJSONObject("RESPONSE");
                // The match on "YES" is case-sensitive. Any other value returns a bean holding only
                // the show flag, which is stored before the check.
                driverInfoBean.setDiShowDriverInfo(jobjRespons.getString("SHOW_DRIVER_INFO"));
                if(jobjRespons.getString("SHOW_DRIVER_INFO").equals("YES"))
                {
                    // Driver fields are nested in their own object, unlike getFuelInfo and
                    // getMaintInfo, which read the name and vehicle fields directly from RESPONSE.
                    JSONObject jobjdrivrDetail=jobjRespons.getJSONObject("DRIVER_DETAIL");
                    driverInfoBean.setDiDriverName(jobjdrivrDetail.getString("DRIVER_NAME"));
                    driverInfoBean.setDiVehicleNumber(jobjdrivrDetail.getString("VEHICLE_NUMBER"));
                    driverInfoBean.setDiVehicleDesc(jobjdrivrDetail.getString("VEHICLE_DESCRIPTION"));
                    driverInfoBean.setDiAdd1(jobjdrivrDetail.getString("ADDRESS_LINE_1"));
                    driverInfoBean.setDiAdd2(jobjdrivrDetail.getString("ADDRESS_LINE_2"));
                    driverInfoBean.setDiCityStateZip(jobjdrivrDetail.getString("CITY_STATE_ZIP"));
                    driverInfoBean.setDiCounty(jobjdrivrDetail.getString("COUNTY"));
                    driverInfoBean.setDiPhone(jobjdrivrDetail.getString("PHONE"));
                    driverInfoBean.setDiCellPhone(jobjdrivrDetail.getString("CELL_PHONE"));
                    driverInfoBean.setDiFax(jobjdrivrDetail.getString("FAX"));
                    driverInfoBean.setDiEmail(jobjdrivrDetail.getString("EMAIL"));
                    driverInfoBean.setDiEmpId(jobjdrivrDetail.getString("EMPLOYEE_ID"));
                    driverInfoBean.setDiDOB(jobjdrivrDetail.getString("DATE_OF_BIRTH"));
                    driverInfoBean.setDiLicenseNumber(jobjdrivrDetail.getString("LICENSE_NUMBER"));
                    driverInfoBean.setDiSelectorLevel(jobjdrivrDetail.getString("SELECTOR_LEVEL"));
                    driverInfoBean.setDiDriverMisc1(jobjdrivrDetail.getString("DRIVER_MISC1"));
                    driverInfoBean.setDiDriverMisc2(jobjdrivrDetail.getString("DRIVER_MISC2"));
                    driverInfoBean.setDiDriverMisc3(jobjdrivrDetail.getString("DRIVER_MISC3"));
                }
                // Either a bean with only the flag set or a fully filled bean; a missing detail
                // key yields null instead.
                return driverInfoBean;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }
    /*GET FUEL INFO*/
    public FuelInfoBean getFuelInfo(String result)
    {
        // Reads the fuel show flag and, when it is "YES", the vehicle fields, every fuel
        // transaction and the FUEL_SUMMARY totals.
        Log.i("Result", result);
        if(result.contains("Success"))
        {
            try
            {
                FuelInfoBean fuelInfoBean=new FuelInfoBean();
                JSONObject jobjRespons=new JSONObject(result).getJSONObject("RESPONSE");
                // As in getDriverInfo, the flag is stored before the check, so callers can read
                // it even when everything else is empty.
                fuelInfoBean.setFiShowFuel(jobjRespons.getString("SHOW_FUEL"));
                if(jobjRespons.getString("SHOW_FUEL").equals("YES"))
                {
                    // These fields sit directly on RESPONSE, not in a nested detail object.
                    fuelInfoBean.setFiDriverName(jobjRespons.getString("DRIVER_NAME"));
                    fuelInfoBean.setFiVehicleNumber(jobjRespons.getString("VEHICLE_NUMBER"));
                    fuelInfoBean.setFiVehicleDesc(jobjRespons.getString("VEHICLE_DESCRIPTION"));

                    JSONArray jsonFuelTran=jobjRespons.getJSONArray("FUEL_TRANSACTION");
                    // The seven lists are parallel: index i in each one describes the same
                    // transaction. With two transactions, every list has size 2, and
                    // merchantList.get(1) pairs with amountList.get(1).
                    ArrayList<String> merchantList=new ArrayList<String>();
                    ArrayList<String> odometerList=new ArrayList<String>();
                    ArrayList<String> unitCostList=new ArrayList<String>();
                    ArrayList<String> qtyList=new ArrayList<String>();
                    ArrayList<String> dateList=new ArrayList<String>();
                    ArrayList<String> amountList=new ArrayList<String>();
                    ArrayList<String> typeList=new ArrayList<String>();

                    // A transaction missing any of its seven keys throws, so every list stays the
                    // same length in any bean that is returned.
                    for (int i=0;i<jsonFuelTran.length();i++)
                    {
                        merchantList.add(jsonFuelTran.getJSONObject(i).getString("MERCHANT"));
                        odometerList.add(jsonFuelTran.getJSONObject(i).getString("ODOMETER"));
                        unitCostList.add(jsonFuelTran.getJSONObject(i).getString("UNIT_COST"));
                        qtyList.add(jsonFuelTran.getJSONObject(i).getString("QTY"));
                        dateList.add(jsonFuelTran.getJSONObject(i).getString("DATE"));
                        amountList.add(jsonFuelTran.getJSONObject(i).getString("AMOUNT"));
                        typeList.add(jsonFuelTran.getJSONObject(i).getString("TYPE"));
                    }
                    // The summary is read after the transactions; a missing FUEL_SUMMARY still
                    // discards everything, and the method returns null.
                    JSONObject jsonFuelSummary=jobjRespons.getJSONObject("FUEL_SUMMARY");
                    fuelInfoBean.setFiLifeTimeTotalGallons(jsonFuelSummary.getString("LIFE_TIME_TOTAL_GALLONS"));
                    fuelInfoBean.setFiMpg(jsonFuelSummary.getString("MPG"));
                    fuelInfoBean.setFiTotalCost(jsonFuelSummary.getString("TOTAL_COST"));
                    fuelInfoBean.setFiFuelSummaryOdometer(jsonFuelSummary.getString("ODOMETER"));

                    // The lists are attached only after the summary has parsed.
                    fuelInfoBean.setFiMerchant(merchantList);
                    fuelInfoBean.setFiOdometer(odometerList);
                    fuelInfoBean.setFiUnitCost(unitCostList);
                    fuelInfoBean.setFiQty(qtyList);
                    fuelInfoBean.setFiDate(dateList);
                    fuelInfoBean.setFiAmount(amountList);
                    fuelInfoBean.setFiType(typeList);
                }
                return fuelInfoBean;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*GET MAINTANANCE INFO*/
    public MaintananceInfoBean getMaintInfo(String result)
    {
        // Reads the maintenance show flag and, when it is "YES", the vehicle fields, a grand
        // total, and a list of transaction groups, each with its own line-item details.
        Log.i("Result", result);
        if(result.contains("Success"))
        {
            try
            {
                // The group lists and the detail map are allocated before the flag check but
                // attached only on the "YES" path. Otherwise the bean carries just the flag.
                MaintananceInfoBean miBean=new MaintananceInfoBean();
                ArrayList<String> odometerList=new ArrayList<String>();
                ArrayList<String> vendorNameList=new ArrayList<String>();
                ArrayList<String> vendorCityStateList=new ArrayList<String>();
                ArrayList<String> transTotalAmountList=new ArrayList<String>();
                ArrayList<String> serviceDateList=new ArrayList<String>();
                HashMap<Integer,ArrayList<MaintTransDetailBean>> transDetailList=new HashMap<Integer,ArrayList<MaintTransDetailBean>>();
                ArrayList<MaintTransDetailBean> maintTransDetailBeanArrayList;
                JSONObject jobjRespons=new JSONObject(result).getJSONObject("RESPONSE");
                // Set before the check so the flag is available on both paths; the same value is
                // set again inside the branch.
                miBean.setMiShowMaint(jobjRespons.getString("SHOW_MAINT"));
                if(jobjRespons.getString("SHOW_MAINT").equals("YES"))
                {
                    miBean.setMiDriverName(jobjRespons.getString("DRIVER_NAME"));
                    miBean.setMiVehicleNumber(jobjRespons.getString("VEHICLE_NUMBER"));
                    miBean.setMiVehicleDesc(jobjRespons.getString("VEHICLE_DESCRIPTION"));
                    miBean.setMiShowMaint(jobjRespons.getString("SHOW_MAINT"));
                    miBean.setMiGrandTotal(jobjRespons.getString("GRAND_TOTAL"));
                    JSONArray jarrayMtg=jobjRespons.getJSONArray("MAINT_TRANSACTION_GROUP");
                    // Logs the group count at error level, even on success.
                    Log.e("MAINT_TRNSCTN_GRP size ",""+jarrayMtg.length());

                    for(int i=0;i<jarrayMtg.length();i++)
                    {
                        odometerList.add(jarrayMtg.getJSONObject(i).getString("ODOMETER"));
                        vendorNameList.add(jarrayMtg.getJSONObject(i).getString("VENDOR_NAME"));
                        vendorCityStateList.add(jarrayMtg.getJSONObject(i).getString("VENDOR_CITY_STATE"));
                        transTotalAmountList.add(jarrayMtg.getJSONObject(i).getString("TOTAL_AMOUNT"));
                        serviceDateList.add(jarrayMtg.getJSONObject(i).getString("SERVICE_DATE"));
                        // Each group must contain a MAINT_TRANSACTION_DETAIL array, even if it is
                        // empty, or the whole call returns null.
                        JSONArray jarrayMtd=jarrayMtg.getJSONObject(i).getJSONArray("MAINT_TRANSACTION_DETAIL");
                        // A new list for each group keeps one group's line items out of another's.
                        maintTransDetailBeanArrayList=new ArrayList<MaintTransDetailBean>();
                        for(int j=0;j<jarrayMtd.length();j++)
                        {
                            MaintTransDetailBean maintTransDetailBean=new MaintTransDetailBean();
                            maintTransDetailBean.setTransDesc(jarrayMtd.getJSONObject(j).getString("TRANSACTION_DESCRIPTION"));
                            maintTransDetailBean.setTransQty(jarrayMtd.getJSONObject(j).getString("TRANSACTION_QTY"));
                            maintTransDetailBean.setTransAmount(jarrayMtd.getJSONObject(j).getString("TRANSACTION_AMOUNT"));
                            maintTransDetailBeanArrayList.add(maintTransDetailBean);
                        }
                        // The key is the group's position, matching the index into the parallel
                        // lists. For example, two groups with 3 and 0 line items give {0: three
                        // beans, 1: empty list}, and key 0 pairs with odometerList.get(0).
                        transDetailList.put(i,maintTransDetailBeanArrayList);
                    }

                    // Attached after the loop finishes, so a failure in any group leaves nothing
                    // attached and leads to the null return.
                    miBean.setMiOdometer(odometerList);
                    miBean.setMiVendorName(vendorNameList);
                    miBean.setMiVendorCityState(vendorCityStateList);
                    miBean.setMiTotalAmount(transTotalAmountList);
                    miBean.setMiServiceDate(serviceDateList);
                    miBean.setMiTransDetail(transDetailList);
                }
                return miBean;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached when the text lacks "Success" or any read threw.
        return null;
    }
}
