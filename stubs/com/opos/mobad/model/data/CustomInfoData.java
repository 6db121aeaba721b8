package com.opos.mobad.model.data;

/** Stand-in for the OPPO ad SDK's CustomInfoData, a data class the mediation code only hands on. */
public class CustomInfoData {
}
