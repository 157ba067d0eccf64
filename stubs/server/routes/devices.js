// Routes of the devices: list, details, edit (name, description, tags, location,
// monitoring periods, verify password), add, unregister, location history, the statistics the
// filters use, and the live system information channel `private-devices.{id}`.
// Collections: devices, tags, companies, location_history {device_id, latitude, longitude,
// altitude, created_at}; live data is a device's `live_data` object or a `live_data` item
// {device_id, cpu_usage, flash_used, flash_total, ram_free, ram_total, ports}.
'use strict';
module.exports = (api) => {
  const { route, collection, list, single, ack, error, reply, now, same, ids, find, norm, inRange, shaped } = api;
  const MONITORING = ['dynamic', 'static', 'io', 'gps', 'hotspot', 'wireless', 'vpn', 'ddns'].map((k) => k + '_monitoring');
  const tagsOf = (tagIds) => ids(tagIds).map((id) => find('tags', id)).filter(Boolean)
    .map((t) => ({ id: t.id, name: t.name, description: t.description ?? null, company_id: t.company_id ?? null }));
  // Tag ids of a device, whether it was stored with tag_id or with tag objects.
  const tagIdsOf = (d) => d.tag_id ?? (d.tags || []).map((t) => t.id);

  // A stored device as the app decodes it: required keys filled, status "pending" in the form
  // the enum accepts ("2"), the company name and the tags joined from the store.
  function out(d) {
    const o = { failed_auth_reason: 0, company_name: find('companies', d.company_id)?.name ?? null, ...d };
    for (const k of MONITORING) o[k] = o[k] ?? 0;
    if (o.status === 'pending') o.status = '2';
    o.tags = d.tags && !d.tag_id ? d.tags : tagsOf(tagIdsOf(d));
    delete o.password; delete o.live_data; delete o.tag_id;
    return o;
  }

  const FILTERS = ['id', 'company_id', 'tag_id', 'status', 'model', 'firmware', 'operator', 'operator_2', 'wan_state',
    'wan_state_2', 'network_state', 'network_state_2', 'connection_type', 'connection_type_2', 'modem_model',
    'modem_model_2', 'modem_manufacturer', 'modem_manufacturer_2', 'modem_firmware', 'modem_firmware_2',
    'credit_enabled', 'monitoring_status', 'information_updated', 'task', 'authentication_status'];
  route('GET', 'devices', (req) =>
    shaped(list(req, collection('devices').map(({ password, live_data: _, ...d }) => ({ ...d, tag_id: tagIdsOf(d) })), FILTERS),
      (o) => out(find('devices', o.id))));

  // Value of a statistics chart for a device; the signal chart groups the dBm reading.
  function chartValue(d, key) {
    const v = d[key];
    if (!/^signal(_2)?$/.test(key) || typeof v !== 'number') return v;
    return v >= -70 ? 'excellent' : v >= -85 ? 'average' : v > -110 ? 'low' : 'no_signal';
  }
  route('GET', 'devices/statistics', (req) => {
    const charts = ids(req.query.charts).join(',').split(',').filter(Boolean);
    let devices = collection('devices');
    for (const [k, v] of Object.entries(req.query)) {
      if (['charts', 'q', 'limit', 'offset', 'sort'].includes(k) || v === '') continue;
      devices = devices.filter((d) => ids(v).includes(String(chartValue(d, k))));
    }
    if (req.query.q) {
      const q = String(req.query.q).toLowerCase();
      devices = devices.filter((d) => Object.values(d).some((v) => typeof v === 'string' && v.toLowerCase().includes(q)));
    }
    const data = {};
    for (const chart of charts) {
      data[chart] = {};
      for (const d of devices) {
        const v = chartValue(d, chart);
        if (v !== undefined && v !== null && v !== '') data[chart][v] = (data[chart][v] || 0) + 1;
      }
    }
    return reply(200, { success: true, data });
  });

  // Only numeric ids, so devices/statistics, devices/tasks, devices/remote-access… stay free.
  route('GET', 'devices/(?=\\d+$):id', (req) => {
    const d = find('devices', req.params.id);
    return d ? single(out(d)) : error(404, 'NOT_FOUND', `Device ${req.params.id} not found`);
  });

  // Edits of one or more devices: {"data":[{id, name?, description?, tag_id?, password_confirmation?,
  // user_set_latitude?, user_set_longitude?, *_monitoring?}]}.
  route('PUT', 'devices', (req) => {
    const rows = [].concat(req.body.data || []);
    const missing = rows.find((r) => !find('devices', r.id));
    if (missing) return error(404, 'NOT_FOUND', `Device ${missing.id} not found`);
    for (const r of rows) {
      const d = find('devices', r.id);
      if (r.password_confirmation !== undefined) {
        if (d.password !== undefined && d.password !== r.password_confirmation) {
          return error(422, 'VALIDATION', `Wrong password for device ${d.name || d.serial || d.id}`);
        }
        d.password = r.password_confirmation;
        d.failed_auth_reason = 0;
      }
      for (const k of ['name', 'description', 'user_set_latitude', 'user_set_longitude', ...MONITORING]) {
        if (k in r) d[k] = r[k];
      }
      if (r.tag_id) { d.tag_id = ids(r.tag_id).map(Number); delete d.tags; }
      d.updated_at = now();
    }
    return reply(200, { success: true });
  });

  // Adds devices: {"data":[{company_id, device_series, serial, mac|imei, password_confirmation,
  // name?, auto_credit_enable?}]}; the result of each goes out on the socket.
  route('POST', 'devices', (req) => {
    const rows = [].concat(req.body.data || []);
    if (!rows.length) return error(422, 'VALIDATION', 'No devices given');
    const failed = (value) => ({ status: 'pending', type: 'text', value, log: true, log_type: 'warning' });
    const messages = rows.map((r) => {
      if (collection('devices').some((d) => same(d.serial, r.serial))) return failed(`Device with serial ${r.serial} already exists`);
      if (!find('companies', r.company_id)) return failed(`Company ${r.company_id} not found`);
      const d = {
        id: api.id(), company_id: Number(r.company_id), model: String(r.device_series || '').toUpperCase(),
        name: r.name || r.serial, serial: r.serial, mac: r.mac ?? null, imei: r.imei ?? null,
        password: r.password_confirmation, status: 'offline', auto_extend_credit: r.auto_credit_enable ? 1 : 0,
        created_at: now(), updated_at: now(),
      };
      collection('devices').push(d);
      return { status: 'pending', type: 'text', value: `Device ${d.serial} added with id ${d.id}`, log: true, log_type: 'status' };
    });
    const added = messages.filter((m) => m.log_type === 'status').length;
    // A failed device is a warning line; the run fails only when no device was added.
    const last = added ? { status: 'completed', type: 'text', value: `${added} of ${rows.length} device(s) added` }
      : { status: 'error', type: 'text', value: messages.map((m) => m.value).join('; '), errorcode: 'VALIDATION' };
    return ack(added ? [...messages, last] : [last]);
  });

  // Unregisters devices: {"device_id":[ids]}.
  route('DELETE', 'devices', (req) => {
    const wanted = ids(req.body.device_id);
    const devices = collection('devices');
    const gone = devices.filter((d) => wanted.includes(String(d.id)));
    if (!gone.length) return error(404, 'NOT_FOUND', 'No such devices');
    for (const d of gone) devices.splice(devices.indexOf(d), 1);
    return ack({ status: 'completed', type: 'text', value: `Unregistered ${gone.map((d) => d.name || d.serial || d.id).join(', ')}` });
  });

  route('GET', 'devices/:id/locations/history', (req) => {
    if (!find('devices', req.params.id)) return error(404, 'NOT_FOUND', `Device ${req.params.id} not found`);
    const data = collection('location_history')
      .filter((p) => same(p.device_id, req.params.id) && inRange(req.query, p.created_at))
      .map((p) => ({ latitude: p.latitude ?? null, longitude: p.longitude ?? null, altitude: p.altitude ?? null, created_at: p.created_at }));
    return reply(200, { success: true, data, meta: { total: data.length } });
  });

  // Live system information of a device, sent when the app subscribes to private-devices.{id}.
  api.live('private-devices.', (channel) => {
    const id = channel.slice('private-devices.'.length);
    const d = find('devices', id);
    const live = d && (d.live_data || collection('live_data').find((x) => same(x.device_id, id)));
    if (!live) return { status: 'error', type: 'text', value: `No live data for device ${id}`, errorcode: 'NOT_FOUND' };
    const { device_id, id: _, ...data } = live;
    return { status: 'completed', type: 'live_data', live_data: { ports: [], ...data } };
  });
};
