package com.obrovel.photomail;

	//Forward callback from color wheel selection to main caller for text changes
	class ColorSelectForwarder implements ColorSelectListener {
	    final PaintTextDialog paintDialog;
	    ColorSelectForwarder(PaintTextDialog paintDialog) {
	        this.paintDialog = paintDialog;
        }
	    
	    @Override
	        public void onColorSelected(int color) {
	    		// Relays the wheel colour to colorListener when one is set; the dialog reads textColor
	    		// itself.
	    		if (paintDialog.colorListener != null) paintDialog.colorListener.onColorSelected(color);
	        }
	    }
